/*
 * Runnable that performs a single read of up to length bytes from the FileReader's stream. It
 * hands the result to the reader's callback, cast to StreamReadCallback, and then calls finish. A
 * negative length, a null stream or an IOException is reported through FileReader.reportError
 * instead and ends the run.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

public class ReadTask implements Runnable {

	public final FileReader reader;
	public final int length;

	public ReadTask(FileReader reader, int length) {
		this.reader = reader;
		this.length = length;
	}

	@Override
	public void run() {
		if (this.length < 0) {
			FileReader.reportError(this.reader, new DetailedError(ErrorCode.FILE_READER_READ_NEGATIVE_LENGTH, String.format("Request length: %d", this.length), null));
			return;
		}

		FileInputStream fileInputStream = this.reader.stream;
		if (fileInputStream == null) {
			FileReader.reportError(this.reader, new DetailedError(ErrorCode.FILE_READER_READ_CLOSED_OR_BROKEN_READER));
			return;
		}

		// A length of 0 gives an empty buffer, so read returns 0 and the empty-bytes branch runs.
		byte[] buf = new byte[this.length];
		try {
			int amount = fileInputStream.read(buf);
			if (amount > 0) {
				((StreamReadCallback) this.reader.callback).write(this.reader, buf, amount);
			}
			else {
				// 読み込めたバイトがない場合（ストリーム終端を含む）
				((StreamReadCallback) this.reader.callback).write(this.reader, FileReader.EMPTY_BYTES, 0);
			}
			((StreamReadCallback) this.reader.callback).finish();
		}
		catch (IOException ignore) {
			// finish is not called on this path; only the error is reported.
			FileReader.reportError(this.reader, new DetailedError(ErrorCode.FILE_READER_FILE_INPUT_STREAM_READ_ERROR));
		}
	}
}
