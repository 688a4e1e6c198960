/*
 * On a debounced click, sends the flipped checked value to the host's toggle and state listeners,
 * if set, then applies it to the button.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener2 extends ClickDebouncer {

    public final NativeAdView host;
    
    public ToggleClickListener2(NativeAdView host) { this.host = host; }

    @Override public void onSafeClick(View view) {
      if( NativeAdView.getToggleListener(host) != null ){
          NativeAdView.getToggleListener(host).onToggle             ( ! NativeAdView.getToggleButton(host).checked ); //Toggleボタンのイベントを伝播させる
      }
      if( NativeAdView.getStateListener(host) != null ){
          NativeAdView.getStateListener(host).onStateChanged( ! NativeAdView.getToggleButton(host).checked );
      }
      // Set last, so both listeners get the new value while the button still shows the old one.
      NativeAdView.getToggleButton(host).setChecked( ! NativeAdView.getToggleButton(host).checked ); //自身の状態を更新。
    }
}
