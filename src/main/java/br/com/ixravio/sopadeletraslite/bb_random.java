/*
 * Produces a fixed sequence of pseudo-random numbers from g_Seed, which callers may reassign to
 * reseed.
 */
package br.com.ixravio.sopadeletraslite;

/**
 * Seeded pseudo-random numbers: the same seed gives the same sequence.
 */
class bb_random
{
	static int g_Seed=1234;
	public static float g_Rnd(){
		// A linear congruential step that wraps on int overflow; bits 8..31 give 24 bits, and
		// dividing by 2^24 yields a value in [0,1).
		g_Seed=g_Seed*1664525+1013904223;
		return ((g_Seed>>>8)&0xffffff)/16777216.0f;
	}
	/**
	 * A float in [low, high).
	 */
	public static float g_Rnd2(float t_low,float t_high){
		return g_Rnd()*(t_high-t_low)+t_low;
	}
}
