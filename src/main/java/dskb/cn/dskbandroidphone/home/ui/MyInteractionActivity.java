package dskb.cn.dskbandroidphone.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.ToastUtil;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.baoliao.ui.MySourceReplyListActivity;
import dskb.cn.dskbandroidphone.bean.NewColumn;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.ApiUrls;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;
import dskb.cn.dskbandroidphone.memberCenter.ui.MyMemberCenterActivity;
import dskb.cn.dskbandroidphone.memberCenter.ui.NewLoginActivity;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.political.ui.MyPoliticalListActivity;
import dskb.cn.dskbandroidphone.systemMsg.SystemMsgActivity;
import dskb.cn.dskbandroidphone.util.NetworkUtils;

/**
 * 我的互动: the replies the user gets — to comments, tip-offs, political questions — and the
 * system messages. The extra "interaction" carries the unread flags; a row with one shows a dot,
 * and opening it clears the flag on the server (removeInteractionStatus).
 */
public class MyInteractionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_view_my_interaction)
    RecyclerView rcViewMyInteraction;

    /**
     * The rows: label, the key of their unread flag.
     */
    private static final int[] LABELS = {R.string.navigation_left_comment, R.string.my_tipoffs,
            R.string.my_political, R.string.interaction_my_msg};
    private static final String[] KEYS = {"commentReply", "tipoffReply", "politicsReply", "unRedMsgReply"};
    private final boolean[] unread = new boolean[KEYS.length];

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_interaction;
    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.navigation_left_active);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        AccountBaseInfo.InteractionEntity interaction =
                (AccountBaseInfo.InteractionEntity) extras.getSerializable("interaction");
        if (interaction != null) {
            unread[0] = interaction.getCommentReply() == 1;
            unread[1] = interaction.getTipoffReply() == 1;
            unread[2] = interaction.getPoliticsReply() == 1;
            unread[3] = interaction.getUnRedMsgReply() == 1;
        }
    }

    @Override
    protected void initViews() {
        rcViewMyInteraction.setLayoutManager(new LinearLayoutManager(this));
        rcViewMyInteraction.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(MyInteractionActivity.this)
                        .inflate(R.layout.item_my_interaction, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_interaction_name)).setText(LABELS[position]);
                holder.itemView.findViewById(R.id.img_interaction_dot)
                        .setVisibility(unread[position] ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openRow(holder.getAdapterPosition());
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return LABELS.length;
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void openRow(int position) {
        Account account = getAccountInfo();
        if (account == null) {
            startActivity(new Intent(this, NewLoginActivity.class));
            ToastUtil.show(this, getString(R.string.please_login));
            return;
        }
        if (unread[position]) {
            unread[position] = false;
            String url = ApiUrls.removeInteractionStatusUrl(KEYS[position], "" + account.getUid());
            if (url != null) {
                RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
                });
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (position == 0) {
            intent.setClass(this, MyMemberCenterActivity.class);
            bundle.putInt("mctype", 1);
        } else if (position == 1) {
            intent.setClass(this, MySourceReplyListActivity.class);
            bundle.putString("columnName", getString(R.string.my_tipoffs));
        } else if (position == 2) {
            intent.setClass(this, MyPoliticalListActivity.class);
            bundle.putBoolean("isMyPolitical", true);
            // the list reads a column; one's own questions are those of every column (id 0)
            bundle.putSerializable("column", new NewColumn());
            bundle.putString("columnName", getString(R.string.my_political));
        } else {
            intent.setClass(this, SystemMsgActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
