/*
 * A ConcurrentLinkedQueue of JSONObjects mirrored into a file named after the queue with a .q
 * suffix, one JSON text per line. The constructor reloads an existing file line by line. Every
 * mutating call, and peek as well, rewrites the whole file from toString while holding a lock on
 * the File object. persist creates missing directories and the file, then retries a failed write.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ファイルに永続化される JSONObject のキュー.<br />
 */
public class FileBackedQueue extends ConcurrentLinkedQueue
{
    public File file;
    public static ConcurrentHashMap<String, FileBackedQueue> registry;


    /**
     * ファイルが存在すれば、その内容を1行ずつ読み込む.<br />
     *
     * @param name キュー名
     * @param filesDir 保存先ディレクトリ
     */
    public FileBackedQueue(String name, String filesDir)
    {
        // The queue name determines the file, so two queues with the same name and directory share
        // one file.
        this.file = new File(filesDir, StringUtil.concatStrings(name, ".q"));
        if (this.file.exists())
        {
            try (FileInputStream inputStream = new FileInputStream(this.file.getPath()))
            {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                while (true)
                {
                    String line = bufferedReader.readLine();
                    if (line == null)
                    {
                        break;
                    }
                    // super.offer skips this class's offer, but persist still runs for each line,
                    // so loading n lines rewrites the file n times. A line that fails to parse
                    // is skipped, and the rewritten file omits it.
                    try
                    {
                        super.offer(new JSONObject(line));
                    }
                    catch (JSONException skipped)
                    {
                        continue;
                    }
                    this.persist(0);
                }
            }
            catch (Exception ignored) { }
        }
    }


    /**
     * キューの内容をファイルに書き込む. 失敗した場合は3回まで再試行する.<br />
     *
     * @param time 再試行回数
     */
    public void persist(int time)
    {
        // Locks on this queue's File instance, so writes from this queue run one at a time.
        synchronized (this.file)
        {
            if (!this.file.exists())
            {
                String msg = "VeltaNexFileBasedQueue file is not exists. make:" + this.file.getPath();
                // Missing parent directories are created before the file itself.
                if (!this.file.getParentFile().exists())
                {
                    this.file.getParentFile().mkdirs();
                }
                try
                {
                    this.file.createNewFile();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            try (FileWriter fileWriter = new FileWriter(this.file))
            {
                // FileWriter truncates, so each write replaces the file with the full current
                // queue.
                fileWriter.write(this.toString());
                fileWriter.close();
            }
            catch (Exception e)
            {
                // time counts retries: a failure at 0 leads to tries at 1, 2 and 3, at most four
                // write attempts. The recursive call re-enters the lock already held, which Java
                // allows.
                if (time < 3)
                {
                    String msg = "VeltaNexFileBasedQueue cannot write " + this.file.getPath() + ". retry:" + time;
                    this.persist(time + 1);
                }
                String msg = "VeltaNexFileBasedQueue cannot write " + this.file.getPath() + ".";
            }
        }
    }

    @Override
    public boolean add(Object o)
    {
        // An argument that is not a JSONObject throws ClassCastException here.
        JSONObject json = (JSONObject) o;

        return addAndPersist(json);
    }

    @Override
    public void clear()
    {
        // Deletes the file instead of writing an empty one; the next persist creates it again.
        super.clear();
        this.file.delete();
    }

    @Override
    public boolean offer(Object jsonObject)
    {
        boolean res = super.offer((JSONObject)jsonObject);
        this.persist(0);

        return res;
    }

    @Override
    public Object peek()
    {
        return peekItem();
    }

    @Override
    public Object poll()
    {
        JSONObject res = (JSONObject)super.poll();
        this.persist(0);

        return res;
    }

    @Override
    public Object remove()
    {
        // The inherited remove() gets its element through the overridden poll, which writes the
        // file once; persist below writes it again.
        JSONObject res = (JSONObject)super.remove();
        this.persist(0);

        return res;
    }

    /**
     * 各要素を1行ずつ連結した文字列を返す.<br />
     *
     */
    @Override
    public String toString()
    {
        // Every element, including the last, ends with a newline. An empty queue gives an empty
        // string.
        Iterator<JSONObject> iter = this.iterator();
        String buf = "";
        JSONObject currentItem;
        while (iter.hasNext())
        {
            currentItem = iter.next();
            buf = StringUtil.newBuilderWith(buf).append(currentItem.toString()).append("\n").toString();
        }

        return buf;
    }

    @Override
    public boolean remove(Object jsonObject)
    {
        boolean res = super.remove(jsonObject);
        this.persist(0);

        return res;
    }





//############### Method #################################

    /**
     * キューに加えてファイルに書き込む.<br />
     *
     * @param json 追加する要素
     * @return 追加できたか
     */
    public boolean addAndPersist(JSONObject json)
    {
        // ConcurrentLinkedQueue.add delegates to offer, which this class overrides. The element is
        // therefore written once there and once more below.
        boolean res = super.add(json);

        this.persist(0);

        return res;
    }


    /**
     * 最初のアイテムを取り出すが削除しない.<br />
     *
     * @return 最初のアイテム
     */
    public JSONObject peekItem()
    {
        JSONObject res = (JSONObject)super.peek();
        // Even this read-only call rewrites the file.
        this.persist(0);

        return res;
    }

}
