package unnamed;

public interface DismissListener {
    void onDismissDialog(DialogContents.Args args, String action);
}
