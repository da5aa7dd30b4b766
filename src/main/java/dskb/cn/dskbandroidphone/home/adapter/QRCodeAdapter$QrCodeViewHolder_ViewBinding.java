/*
 * Connects the dialog_scan_qr field of QrCodeViewHolder to its TextView in the row layout, and
 * clears that field again on unbind.
 */
package dskb.cn.dskbandroidphone.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dskb.cn.dskbandroidphone.R;

public class QRCodeAdapter$QrCodeViewHolder_ViewBinding implements Unbinder {
  private QRCodeAdapter.QrCodeViewHolder target;

  public QRCodeAdapter$QrCodeViewHolder_ViewBinding(QRCodeAdapter.QrCodeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the layout has no
    // dialog_scan_qr view or that view is not a TextView.
    target.dialog_scan_qr = Utils.findRequiredViewAsType(source, R.id.dialog_scan_qr, "field 'dialog_scan_qr'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeAdapter.QrCodeViewHolder target = this.target;
    // Because target is set to null on the first unbind, a second unbind call throws instead of
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_scan_qr = null;
  }
}
