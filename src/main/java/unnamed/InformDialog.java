/*
 * Dialog whose content is filled in by an InformDialogListener: onCreate loads dialog_inform, wires
 * btnOK to okClickListener, tags the message text and eyecatch layout when tag is set, then has
 * the listener set the eyecatch and message. text, tag and okClickListener take effect only if set
 * before onCreate runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

public class InformDialog extends BaseDialog {
	
	/** interface定義 */
	public interface InformDialogListener {
		void setEyecatch(LinearLayout layoutEyecatch);
		void setMessage(TextView inform, TextView enter);
		void onOKClick(View v);
	}
	
	public String text;
	public InformDialogListener listener;
	public Object tag;	//TextViewに対してタグをセットする.
	public View.OnClickListener okClickListener;
	
	public InformDialog(Context context, InformDialogListener listener){
		super(context);
		
		tag = "";
		this.text = "";
		this.listener = listener;
		// The default OK handler is an OwnerClickListener2 built on this dialog; assigning another
		// listener before onCreate changes the OK action.
		this.okClickListener = new OwnerClickListener2(this);
	}

	public static InformDialogListener getListener(InformDialog dialog) {
		return dialog.listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.dialog_inform);
		super.onCreate(savedInstanceState);
		
		this.findViewById(R.id.btnOK).setOnClickListener(okClickListener);
		
		TextView mainTxt = (TextView)this.findViewById(R.id.tvMessage);
		TextView okTxt = (TextView)this.findViewById(R.id.tvBtnOk);
		LinearLayout eyecatch = (LinearLayout)this.findViewById(R.id.layoutEyecatch);
		
		// tagがセットされていたら 
		if(!this.tag.equals("")){
			mainTxt.setTag(this.tag);
			eyecatch.setTag(this.tag);
		}
		
		// eyecatchを設定.
		listener.setEyecatch(eyecatch);
		
		listener.setMessage(mainTxt, okTxt);
		
		// Runs after setMessage, so a non-empty text replaces the message the listener set.
		if(!this.text.equals("")){
			mainTxt.setText(this.text);
		}
	}


	@Override
	public void setContentView(int arg0) {
		super.setContentView(arg0);
	}
}
