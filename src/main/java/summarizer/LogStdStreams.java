package summarizer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Sends the standard streams to a log file.
 */
public class LogStdStreams {

	/**
	 * Writes header to the log file, then sends System.err, and System.out too when redirectOut is
	 * true, to it. With toConsole, what goes to the file still reaches the console as well.
	 */
	public static void initializeErrorLogging(String logFileName, String header, boolean redirectOut,
			boolean toConsole) throws IOException {
		PrintStream log = new PrintStream(new FileOutputStream(logFileName), true);
		log.println(header);
		System.setErr(getStream(log, System.err, toConsole));
		if (redirectOut) {
			System.setOut(getStream(log, System.out, toConsole));
		}
	}

	private static PrintStream getStream(final PrintStream log, final PrintStream console, boolean toConsole) {
		if (!toConsole) {
			return log;
		}
		return new PrintStream(new OutputStream() {
			public void write(int b) {
				log.write(b);
				console.write(b);
			}

			public void write(byte[] b, int off, int len) {
				log.write(b, off, len);
				console.write(b, off, len);
			}

			public void flush() {
				log.flush();
				console.flush();
			}
		}, true);
	}
}
