/*
 * Reads and writes whole files under one directory and names each file by its file name. Every
 * failure comes back as a DetailedError that carries an ErrorCode and the path, and nothing is
 * thrown to the caller. saveData needs the directory to exist, and initialize creates it and sets
 * its permissions. readData asks getFileSize for the length, allocates exactly that many bytes and
 * fills them in a bounded read loop. Errors from closing a stream are logged through the
 * DataSource only and never change the result.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * ストレージ管理・アクセスクラス
 * ストレージは File path 以下に保存されていると想定する
 * ストレージ内のデータは fileName で特定, fileName => File のようにマップできるとする
 */
public class FileStorage {

    /**
     * Root of the storage, and getFile resolves every name against it.
     */
    @NonNull
    public final File directory;
    /**
     * Receives the stack traces of stream close failures, which are logged instead of being
     * returned.
     */
    @NonNull
    public final DataSource logger;

    public FileStorage(@NonNull File directory, @NonNull DataSource logger) {
        this.directory = directory;
        this.logger = logger;
    }

    /**
     * Only builds the path and does not touch the disk, so the file does not have to exist.
     */
    @NonNull
    public File getFile(@NonNull String fileName) {
        return new File(directory, fileName);
    }

    /**
     * ストレージのディレクトリ以下に存在するファイル名の一覧取得
     * @return ファイル名の一覧. エラー時は失敗の Result
     */
    public Result<List<String>> listFileNames() {
        File[] files;
        try {
            files = directory.listFiles();
        } catch (SecurityException e) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_FILE_LIST_FILES_EXCEPTION, "Data directory path: " + directory.getAbsolutePath(), e));
        }
        // listFiles returns null instead of throwing when the path is missing or is not a readable
        // directory. That case uses the same code as the exception case but has no cause.
        if (files == null) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_FILE_LIST_FILES_EXCEPTION, "Data directory path: " + directory.getAbsolutePath(), null));
        }
        // Only bare names are collected, not paths, and an empty directory gives an empty list.
        List<String> result = new ArrayList<String>();
        for (File file : files) {
            result.add(file.getName());
        }
        return Result.ofValue(result);
    }

    /**
     * ファイルが存在するかを確認
     * @param fileName ファイル名
     * @return ファイルが存在すれば true
     */
    public Result<Boolean> exists(String fileName) {
        File file = getFile(fileName);
        boolean exists;
        try {
            exists = file.exists(); // これは「存在しない」場合でも例外を投げない
        } catch (SecurityException e) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_FILE_EXISTS_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        return Result.ofValue(exists);
    }

    /**
     * ファイルの大きさを取得する
     * @param fileName ファイル名
     * @return バイト数
     */
    public Result<Integer> getFileSize(String fileName) {
        File file = getFile(fileName);
        long lengthLong;
        try {
            // File.length returns 0 for a missing file instead of failing, so this step succeeds
            // for missing files.
            lengthLong = file.length();
        } catch (SecurityException e) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_FILE_LENGTH_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        // The cast keeps the low 32 bits. A 3,000,000,000-byte file therefore gives
        // -1,294,967,296.
        return Result.ofValue((int)lengthLong);
    }

    /**
     * ストレージの初期設定
     * @return 結果. エラーが発生した場合はそのエラーを持つ
     */
    public VoidResultTask initialize() {
        try {
            // Any existing path, whether a file or a directory, counts as initialized, and its
            // permissions are left as they are.
            if (directory.exists()) { // 初期化済み
                return VoidResultTask.createDefault();
            }
            // mkdirs also creates missing parents. If a later permission step fails, the directory
            // created here stays, and the next call treats it as initialized and returns success.
            if (!directory.mkdirs()) {
                return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_INITIALIZE_MKDIRS_FAILED, "Data directory path: " + directory.getAbsolutePath(), null));
            }
            // ownerOnly: true は「owner 以外は読み取れない」を意味する
            if (!directory.setReadable(true, false)) {
                return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_INITIALIZE_SET_READABLE_FAILED, "Data directory path: " + directory.getAbsolutePath(), null));
            }
            // Only the owner gets write access, while read and execute are granted to everyone.
            if (!directory.setWritable(true, true)) {
                return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_INITIALIZE_SET_WRITABLE_FAILED, "Data directory path: " + directory.getAbsolutePath(), null));
            }
            // ディレクトリにアクセスするには実行権限が必要
            if (!directory.setExecutable(true, false)) {
                return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_INITIALIZE_SET_EXECUTABLE_FAILED, "Data directory path: " + directory.getAbsolutePath(), null));
            }
        } catch (SecurityException e) {
            return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_INITIALIZE_SECURITY_EXCEPTION, "Data directory path: " + directory.getAbsolutePath(), e));
        }
        return VoidResultTask.createDefault();
    }

    /**
     * ファイルの内容を保存する
     * 既に存在するファイルは上書きする
     * @param fileName ファイル名
     * @param buf 保存データ
     */
    public VoidResultTask saveData(@NonNull String fileName, @NonNull byte[] buf) {
        File file = getFile(fileName);
        FileOutputStream fileOutputStream = null;
        try {
            // Opening truncates an existing file. A missing directory makes this throw
            // FileNotFoundException, which the IOException branch reports.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(buf);
            // The bytes are already written when this runs. If it fails, the error is returned,
            // finally still closes the stream, and the written data stays in the file.
            if (!file.setReadable(true, false)) {
                return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_SAVE_DATA_SET_READABLE_FAILED, "File path: " + file.getAbsolutePath(),null));
            }
            // disk へのフラッシュをする
            fileOutputStream.flush();
            // sync blocks until the OS has pushed the file's data to the storage device, so a
            // success result means the data is on the device.
            fileOutputStream.getFD().sync();
        } catch (SecurityException e) {
            return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_SAVE_DATA_SECURITY_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        } catch (IOException e) {
            return VoidResultTask.createWithCallback(new DetailedError(ErrorCode.FIVE_DIRECTORY_SAVE_DATA_IO_EXCEPTION,"File path: " + file.getAbsolutePath(),e));
        }
        finally {
            // Close runs on every path, including the early return above.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    logger.logTagged("com.five_corp.ad.internal.storage.a", Log.getStackTraceString(e));
                }
            }
        }
        return VoidResultTask.createDefault();
    }

    public Result<RawImage> readData(@NonNull String fileName) {
        // The size is read first so the buffer matches it exactly. A missing file passes this step
        // with size 0 and then fails when the stream is opened, giving an IO error.
        Result<Integer> sizeInfo = getFileSize(fileName);
        if (!sizeInfo.succeeded) {
            return Result.failure(sizeInfo.error);
        }
        // Only fileSize bytes are ever requested, so bytes added after the size check are ignored.
        // A file that shrinks hits EOF and fails.
        int fileSize = sizeInfo.value;
        File file = getFile(fileName);
        byte[] buf = null;
        BufferedInputStream fileInputStream = null;
        int orgBufOffset = 0;
        try {
            // Allocation is inside the try so that an OutOfMemoryError for a large size becomes a
            // failure Result.
            buf = new byte[fileSize];
            fileInputStream = new BufferedInputStream(new FileInputStream(file));
            int readTimes = 0;
            // Example: a 100-byte file read as 60 and then 40 bytes ends after two reads. A stream
            // that returns 1 byte per read stops after 16 reads with 16 of 100 bytes, and that
            // case is reported below.
            while (orgBufOffset < fileSize &&
                    readTimes < 16) { // 読み込みは 16 回まで
                // 16 回で読み出し完了しなければ異常扱い
                final int bytesRead = fileInputStream.read(buf, orgBufOffset, fileSize - orgBufOffset);
                ++readTimes;
                if (bytesRead < 0) { // Unexpected EOF
                    return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_LOAD_DATA_UNEXPECTED_EOF));
                }
                orgBufOffset += bytesRead;
            }
        } catch (OutOfMemoryError e) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_LOAD_DATA_OUT_OF_MEMORY, "File path: " + file.getAbsolutePath(), e));
        } catch (SecurityException e) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_LOAD_DATA_SECURITY_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        } catch (IOException e) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_LOAD_DATA_IO_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    logger.logTagged("com.five_corp.ad.internal.storage.a", Log.getStackTraceString(e));
                }
            }
        }
        // This is true only when the read cap ended the loop before every byte arrived.
        if (orgBufOffset < fileSize) {
            return Result.failure(new DetailedError(ErrorCode.FIVE_DIRECTORY_LOAD_DATA_INPUT_STREAM_READ_EXCEED_THRESHOLD));
        }
        return Result.ofValue(new RawImage(buf, fileSize));
    }
}
