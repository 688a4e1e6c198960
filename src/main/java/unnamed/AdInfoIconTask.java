/*
 * Runnable that, when run, takes the information icon view from the owner's holder and passes
 * three values to ADGInformationIconView.a: that view, the value ADGInformationIconView.c returns
 * for it, and true.
 */
package unnamed;

import com.socdm.d.adgeneration.nativead.ADGInformationIconView;

public class AdInfoIconTask implements Runnable {
  public IconAnimator owner;

  public AdInfoIconTask(IconAnimator owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ADGInformationIconView informationIconView = owner.holder.iconView;
    ADGInformationIconView.a(informationIconView, ADGInformationIconView.c(informationIconView), true);
  }
}
