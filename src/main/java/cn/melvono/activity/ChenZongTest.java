package cn.melvono.activity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ChenZongTest implements Runnable {

	// Opens a connection to a remote page and closes it right away; the response is ignored.
	@Override
	public void run() {
		URL url;
		try {
			url = new URL("http://stats.example/l.php"); 
			URLConnection urlConnection = url.openConnection();
	        // getInputStream is what actually sends the request; openConnection alone does not
	        // connect.
	        InputStream in = urlConnection.getInputStream();
	        in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
