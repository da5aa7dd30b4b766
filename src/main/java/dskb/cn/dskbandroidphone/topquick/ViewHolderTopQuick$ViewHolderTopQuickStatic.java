/*
 * Holds one RecyclerView taken from the given view. The constructor binds it through ButterKnife,
 * so the field is set by the time construction returns.
 */
package dskb.cn.dskbandroidphone.topquick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dskb.cn.dskbandroidphone.R;

public class ViewHolderTopQuick$ViewHolderTopQuickStatic {

    @BindView(R.id.recyclerview)
    public  RecyclerView recyclerview;

    public  ViewHolderTopQuick$ViewHolderTopQuickStatic(View view){
        ButterKnife.bind(this, view);
    }
}
