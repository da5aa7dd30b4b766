/*
 * Shows country calling codes loaded from the server, each tagged with the uppercase pinyin
 * initial of its country name (or "#"), with sticky group headers and a side bar. initData starts
 * the download, and both its success and failure callbacks call initRecyclerView. That method runs
 * prepareCountryList to copy the parsed entries into countryCodes, flag the one matching
 * currentCode, and sort them. The adapter and the click handler share countryCodes, so its sorted
 * order decides which entry a tapped position returns. A tap posts the country and code on the
 * default EventBus and closes the screen.
 */
package dskb.cn.dskbandroidphone.memberCenter.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.base.BaseActivity;
import dskb.cn.dskbandroidphone.common.EventMessages;
import dskb.cn.dskbandroidphone.common.pinyin.PinyinComparator;
import dskb.cn.dskbandroidphone.common.pinyin.PinyinHelper;
import dskb.cn.dskbandroidphone.digital.callback.RequestCallback;
import dskb.cn.dskbandroidphone.memberCenter.adapter.CountryCodeAdapter;
import dskb.cn.dskbandroidphone.memberCenter.beans.CountryCodeMobel;
import dskb.cn.dskbandroidphone.network.request.RequestManager;
import dskb.cn.dskbandroidphone.util.NetworkUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.widget.ZSideBar;
import dskb.cn.dskbandroidphone.widget.DividerItemDecoration;
import dskb.cn.dskbandroidphone.widget.decoration.StickyItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import dskb.cn.dskbandroidphone.share.ServerConfig;

/**
 * 国家区号选择列表
 */

public class CountryCodeChoiceActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_country_code)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_current_country_code)
    TextView tvCurrentCountryCode;
    @BindView(R.id.zsidebar_country_code)
    ZSideBar mZSideBar;

    private CountryCodeAdapter countryCodeAdapter;
    /**
     * Display list: filled by prepareCountryList, handed to the adapter, and indexed by the click
     * handler, so it must keep the order the adapter shows.
     */
    private List<CountryCodeMobel> countryCodes = new ArrayList<>();
    /**
     * Entries parsed from the server response; stays empty when the response is empty or the
     * request fails, and prepareCountryList then adds nothing.
     */
    private List<CountryCodeMobel> netCountryCodes = new ArrayList<>();
    private String currentCode = "0";
    /**
     * Index in netCountryCodes of the entry whose code equals currentCode, taken before sorting;
     * stays 0 when nothing matches, and drives the initial scroll.
     */
    private int currentIndex=0;
    private PinyinHelper pinyinHelper;
    private PinyinComparator pinyinComparator;
    /**
     * Theme settings read by casting the application context; themeGray and themeColor pick the
     * status bar and side bar colors.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_country_code_choice;
    }

    @Override
    protected String getToolbarTitleText() {
        return getResources().getString(R.string.choice_country_area);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void handleIntentExtras(Bundle savedInstanceState) {
        currentCode= savedInstanceState.getString("currentCode");
    }

    int themeColor;
    @Override
    protected void initViews() {
        // Adding and then clearing the translucent flag leaves it off, and drawing system bar
        // backgrounds lets the window paint its own status bar color.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            //设置Flag标识符值
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //清空Flag标识符值
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
        // themeGray 1 forces grey, 0 parses the configured themeColor string, and any other value
        // falls back to the built-in theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
               themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        applyStatusBarColor();
        //国家汉字转换-->拼音
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new PinyinComparator();

    }

    @Override
    public int getThemeResId() {
        return R.style.MyAppTheme;
    }


    @Override
    protected void initData() {
        getCountryCodeFromNet();

    }

    public void getCountryCodeFromNet(){
        // Both outcomes call initRecyclerView, so the screen is built even when the request fails,
        // with whatever countryCodes holds.
        RequestManager.getInstance().simpleGet(ServerConfig.getInstance().getBaseUrl() + "/global/config/country-code.json", new RequestCallback<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    netCountryCodes=CountryCodeMobel.arraycountryCodeMobelFromData(response);
                }
                initRecyclerView();
            }

            @Override
            public void onFail(String reason) {
                initRecyclerView();
            }
        });
    }


    /**
     * 准备国家数据
     */
    private void prepareCountryList() {
        if (netCountryCodes!=null&&netCountryCodes.size()>0){
            for (int i = 0; i < netCountryCodes.size(); i++) {
                // A fresh model per entry means the current flag and sort letter are set on the
                // display copy only.
                CountryCodeMobel countryCodeMobel = new CountryCodeMobel();
                countryCodeMobel.setCountry(netCountryCodes.get(i).getCountry());
                countryCodeMobel.setCode(netCountryCodes.get(i).getCode());
                //判断是否当前的区号
                if (netCountryCodes.get(i).getCode().equals(currentCode)){
                    currentIndex=i;
                    countryCodeMobel.setCurrentFlag(true);
                }else {
                    countryCodeMobel.setCurrentFlag(false);
                }

                //试图将数据的国家名转换成拼音
                String sortString =  pinyinHelper.toPinyin(netCountryCodes.get(i).getCountry()).substring(0, 1).toUpperCase();
                // The pinyin of the country name is cut to its first character and uppercased:
                // pinyin starting with "z" gives "Z", while a first character outside A to Z, such
                // as a digit, gives "#".
                if (sortString.matches("[A-Z]")) {
                    countryCodeMobel.setSortLetters(sortString.toUpperCase());
                } else {
                    countryCodeMobel.setSortLetters("#");
                }
                countryCodes.add(countryCodeMobel);
            }
            // Sorting runs once all entries are added; currentIndex was recorded against the
            // unsorted server order.
            Collections.sort(countryCodes, pinyinComparator);
        }

    }

    private void initRecyclerView() {
        prepareCountryList();
        // The adapter is created and wired only on the first call; later calls just notify it.
        if (countryCodeAdapter == null) {
            countryCodeAdapter = new CountryCodeAdapter(this, countryCodes,currentCode);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(countryCodeAdapter);
            //添加分组头
            final StickyItemDecoration decoration = new StickyItemDecoration(countryCodeAdapter);
            mRecyclerView.addItemDecoration(decoration);
            //添加分割线
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
            //更新数据时，删除原来的索引
            countryCodeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    decoration.clearCache();
                }
            });

        } else {
            countryCodeAdapter.notifyDataSetChanged();
        }

        // Places the current entry about eight rows down: currentIndex 20 scrolls to position 12,
        // while currentIndex 5 gives -3 and no scroll happens.
        if (netCountryCodes != null && (currentIndex-8) <= netCountryCodes.size() && (currentIndex-8) >= 0) {
            mRecyclerView.scrollToPosition(currentIndex-8);
        }

        // Set again on every call; position is an index into countryCodes, the list the adapter
        // displays.
        countryCodeAdapter.setOnItemClickListener(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                //发送区号数据
                EventBus.getDefault().post(new EventMessages.StringPairEvent(countryCodes.get(position).getCountry(),countryCodes.get(position).getCode()));
                finish();
            }
        });
        // The side bar highlight is grey when themeGray is 1, otherwise the themeColor string if
        // it is not empty, else the default theme color.
        if (themeData.themeGray == 1){
            mZSideBar.setSelectColor(getResources().getColor(R.color.one_key_grey));
        }else {
            mZSideBar.setSelectColor(StringUtils.isEmpty(themeData.themeColor)?getResources().getColor(R.color.theme_color):Color.parseColor(themeData.themeColor));
        }
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
