package unnamed;

import android.app.AlertDialog;

public class ShowDialogTask implements Runnable {

	// dependencies
	public final DialogHolder holder;
	public final AlertDialog.Builder builder;

	public ShowDialogTask(DialogHolder owner, AlertDialog.Builder builder) {
		this.holder = owner;
		this.builder = builder;
	}

	@Override
	public void run() {
		// do the actual work- set the flag and show the dialog
		this.holder.showing = true;
		this.holder.dialog = this.builder.show();
	}
}
