/*
 * Shares and saves result images. A share intent gets a PNG written to the app cache and exposed
 * through a FileProvider content URI. saveImageExternal writes a JPEG to a public folder on
 * external storage and registers it in MediaStore. createShareIntent calls saveBitmapToCache
 * before getCacheImageUri, so the file exists when the receiver opens the URI; any failure in that
 * pair leaves the intent without an image.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageShareHelper {
    private static final String CONTENT_TYPE = "image/png";

    public Activity activity;

    /**
     * コンストラクタ.
     *
     * @param activity アクティビティ
     */
    public ImageShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 共有インテントを生成する
     *
     * @param bitmap 画像
     * @param text   共有テキスト
     * @return 共有インテント
     */
    public Intent createShareIntent(Bitmap bitmap, String text) {

        // Stays null when there is no bitmap or after an IOException, and the intent then carries
        // only the text.
        Uri uri = null;
        if (bitmap != null) {
            try {
                // A fixed name, so each share overwrites the previous images/image.png.
                saveBitmapToCache(bitmap, "image");
                uri = getCacheImageUri("image");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Grants the receiving app temporary read access to the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setDataAndType(uri, CONTENT_TYPE);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Intent.setType clears the data set two lines up, so the receiver finds the image through
        // EXTRA_STREAM.
        shareIntent.setType(CONTENT_TYPE);
        return shareIntent;
    }


    /**
     * キャッシュディレクトリにPNG形式で保存する。キャッシュディレクトリの場所は以下になる。
     * /data/data/{アプリ名}/cache/images/
     *
     * @param bitmap 保存するビットマップ
     * @param name   ファイル名
     */
    public final void saveBitmapToCache(Bitmap bitmap, String name) throws IOException {
        // パスを取得します
        File cacheDir = new File(activity.getCacheDir(), "images");

        // ディレクトリがない場合は作成します
        cacheDir.mkdirs();
        // If the folder cannot be created, mkdirs just returns false, and this constructor throws
        // FileNotFoundException to the caller.
        FileOutputStream output = new FileOutputStream(cacheDir + "/" + name + ".png");
        // PNG is lossless, so the quality of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        output.close();
    }

    /**
     * キャッシュディレクトリからPNG形式のUriを取得する
     *
     * @param name ファイル名
     * @return Uri
     */
    public final Uri getCacheImageUri(String name) {
        // ディレクトリ
        File cacheDir = new File(activity.getCacheDir(), "images");
        // ファイル
        File imageFile = new File(cacheDir, StringUtil.concatStrings(name, ".png"));
        // Uriの生成
        Uri uri = FileProvider.getUriForFile(
                activity,
                activity.getPackageName() + ".fileprovider",
                imageFile);
        // The authority, package name plus .fileprovider, must match a FileProvider in the
        // manifest whose paths cover cache/images, or getUriForFile throws
        // IllegalArgumentException.
        return uri;
    }

    /**
     * 画像を外部ストレージ（パブリックアルバム）に保存する
     *
     * @param bitmap 保存する画像
     * @return 外部ストレージに書き込めない場合はfalse、それ以外はtrue
     */
    public boolean saveImageExternal(Bitmap bitmap) {
        //状態チェック
        String state = Environment.getExternalStorageState();
        // Nothing is written unless external storage is mounted read-write.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.i("saveImageExternal", "External Storage Not Writable.");
            return false;
        }

        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // File names have one-second resolution, so two saves within the same second write to the
        // same file.
        String saveDirectory = "/" + "ShindanResult" + "/";

        // ファイル名を現在時刻にする
        String now = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())
                + ".jpg";

        // 保存先のフォルダ
        File saveFolder = new File(StringUtil.concatStrings(sdcardPath, saveDirectory));
        try {
            // 保存先のフォルダを作成
            if (!saveFolder.exists()) {
                // The result of mkdir is ignored; if the folder is still missing, the stream below
                // throws and the method returns false.
                saveFolder.mkdir();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // 保存するファイルのインスタンスを生成
        File saveFile = new File(sdcardPath, StringUtil.newBuilderWith(saveDirectory).append(now).toString());

        FileOutputStream fos = null;
        try {
            // 対象のファイルへの出力ストリームを生成
            fos = new FileOutputStream(saveFile);
            // 画像を出力する（引数２の値（０～１００）は画像の品質）
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            // 画像のパスを登録
            insertImageIntoMediaStore(saveFile.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // fos stays null when opening the stream threw, leaving nothing to close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // True does not reflect the MediaStore step, which catches and prints its own exceptions.
        return true;

    }

    /**
     * 画像のパスをメディアストアに登録する
     *
     * @param newFile 作成されたファイル
     */
    public final void insertImageIntoMediaStore(String newFile) {

        try {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            // 保存した撮影日時を記録させておく
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // 画像のデータ形式を指定（今回はjpeg）
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // MediaStoreのデータを保存するパスに保存ファイルのフルパスを入れる（重要）
            values.put(MediaStore.Images.Media.DATA, newFile);
            // MediaStoreに登録
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
