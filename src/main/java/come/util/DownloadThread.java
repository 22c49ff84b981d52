/*
 * Downloads one section of a remote file over HTTP on its own thread and writes it into the
 * RandomAccessFile it is given. run() requests bytes from startposition onward and copies
 * 1024-byte chunks until about threadlength bytes are written or the stream ends. It then closes
 * the file.
 */
package come.util;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
	/** 文件偏移指针的位置 */
	private int startposition;
	/** 线程下载的长度 */
	private int threadlength;
	/** 该线程负责下载的文件 */
	private RandomAccessFile threadfile;
	/** 线程ID号 */
	private int threadId;
	private String path;

	public DownloadThread(int threadId, String path, int startposition,
			RandomAccessFile threadfile, int threadlength) {
		this.threadId = threadId;
		this.path = path;
		this.startposition = startposition;
		this.threadfile = threadfile;
		this.threadlength = threadlength;
	}

	@Override
	public void run() {

		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// The range is open-ended, so the server may send to the end of the file; only the
			// loop limits how much is kept.
			conn.setRequestProperty("Range", "bytes=" + startposition + "-");
			InputStream inStream = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int len;
			int length = 0;// 已下载字节总数
			while (length < threadlength && ((len = inStream.read(buffer)) != -1)) {
				threadfile.write(buffer, 0, len);
				length += len;
			}
			threadfile.close();
			inStream.close();
			// threadId is shown 1-based.
			System.out.println("线程" + (this.threadId + 1) + "下载完成");
		} catch (Exception e) {
			// Any failure is only printed and not rethrown, so the caller cannot tell that this
			// section is incomplete.
			System.out.println("线程" + (this.threadId + 1) + "出错");
		}
	}

}
