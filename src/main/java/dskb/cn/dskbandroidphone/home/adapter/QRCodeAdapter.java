/*
 * Lists QR code entries, labelling each row 识别二维码, with a number from 1 upward when there is more
 * than one entry. Rows are inflated from qr_code_item, and each row keeps its QrCodeViewHolder in
 * the view's tag so the holder can be reused.
 */
package dskb.cn.dskbandroidphone.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.bean.QRCodeBean;

import java.util.List;

public class QRCodeAdapter extends BaseAdapter {

    List<QRCodeBean.ListBean> listData;
    Context context;

    public QRCodeAdapter(Context context, List<QRCodeBean.ListBean> listData) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the list bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QrCodeViewHolder qrCodeViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.qr_code_item, null);
            qrCodeViewHolder = new QrCodeViewHolder(view);
            // Keeping the holder in the tag lets a recycled row skip both inflation and view
            // binding.
            view.setTag(qrCodeViewHolder);
        } else {
            qrCodeViewHolder = (QrCodeViewHolder) view.getTag();
        }
        // An empty or single-entry list shows the plain label. With three entries, the rows read
        // 识别二维码1, 识别二维码2 and 识别二维码3.
        if (listData.size() <= 1) {
            qrCodeViewHolder.dialog_scan_qr.setText("识别二维码");
        } else {
            qrCodeViewHolder.dialog_scan_qr.setText("识别二维码" + (i + 1));
        }
        return view;
    }


    public class QrCodeViewHolder {

        @BindView(R.id.dialog_scan_qr)
        TextView dialog_scan_qr;

        public QrCodeViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
