// Stand-in for the game's ad server (wordgame-ads.example, port 80), on 127.0.0.1:80:
// /<path>/ad.php answers the banner record (from stubs/host/banner.txt unless a caller sets
// another), /<path>/us.php a new user id each time, and any *.png path the blank banner image
// stubs/host/banner.png. Each response closes its connection. It keeps the paths asked for.
package br.com.ixravio.sopadeletraslite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer
{
	static final Path DIR=Path.of("stubs/host");
	final HttpServer server;
	public final List<String> requests=new CopyOnWriteArrayList<>();
	public volatile String record;
	// User ids start at 100001: the game's parser skips reply lines of 15 characters or fewer.
	int users=100000;

	AdServer() throws IOException{
		record=Files.readString(DIR.resolve("banner.txt")).trim();
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",80),16);
		server.createContext("/",this::handle);
		server.start();
	}
	public static AdServer start() throws IOException{
		return new AdServer();
	}
	public void stop(){
		server.stop(0);
	}
	synchronized int nextUser(){
		return ++users;
	}
	void handle(HttpExchange exchange) throws IOException{
		String path=exchange.getRequestURI().getPath();
		requests.add(exchange.getRequestURI().toString());
		byte[] body;
		if(path.endsWith("/ad.php")){
			body=(record+"\n").getBytes(StandardCharsets.ISO_8859_1);
		}else if(path.endsWith("/us.php")){
			body=("{\"idUser\":\""+nextUser()+"\"}\n").getBytes(StandardCharsets.ISO_8859_1);
		}else if(path.endsWith(".png")){
			body=Files.readAllBytes(DIR.resolve("banner.png"));
		}else{
			body=new byte[0];
		}
		exchange.getResponseHeaders().set("Connection","close");
		exchange.sendResponseHeaders(body.length>0 ? 200 : 404,body.length>0 ? body.length : -1);
		try(OutputStream out=exchange.getResponseBody()){
			out.write(body);
		}
		exchange.close();
	}
}
