/*
 * Renders up to three ranked subscription articles as stacked rows inside a vertical LinearLayout.
 * setData stores the activity, context, list ID and articles, then rebuilds all child rows from
 * scratch, so calling it again replaces the earlier rows. Each row's colours, grey filters and
 * image loading follow the app-wide ThemeData gray mode and Wi-Fi flag. A string resource decides
 * whether the article picture sits on the left or the right. Tapping a row's avatar or name opens
 * its column, and tapping elsewhere on the row opens the article itself.
 */
package dskb.cn.dskbandroidphone.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayFilter;

import dskb.cn.dskbandroidphone.R;
import dskb.cn.dskbandroidphone.ReaderApplication;
import dskb.cn.dskbandroidphone.ThemeData;
import dskb.cn.dskbandroidphone.bean.RecSubColumn;
import dskb.cn.dskbandroidphone.common.ArticleNavigator;
import dskb.cn.dskbandroidphone.core.cache.CacheManager;
import dskb.cn.dskbandroidphone.digital.util.FastClickGuard;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.view.CircleImageView;
import dskb.cn.dskbandroidphone.view.RatioFrameLayout;
import dskb.cn.dskbandroidphone.widget.RoundImageView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextView;
import dskb.cn.dskbandroidphone.widget.TypefaceTextViewNoPadding;

import java.util.List;

public class SubNewsVerticalList extends LinearLayout {

	private Context context;
	private String listId;
	private List<RecSubColumn.RecSubsArticlesBean> articles;

	/**
	 * The application context cast to ThemeData, read on every rebuild for the gray mode, theme
	 * colour and Wi-Fi state.
	 */
	private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
	private Activity activity;
	private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
	private int themeColor;

	/**
	 * 构造方法<br>
	 */
	public SubNewsVerticalList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubNewsVerticalList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must be called before the view shows anything. The context is used to inflate rows and load
	 * images; the activity is only passed on when a column is opened.
	 */
	public void setData(Activity activity, Context context, String listId, List<RecSubColumn.RecSubsArticlesBean> articles) {
		this.context = context;
		this.activity = activity;
		this.listId = listId;
		this.articles = articles;
		buildRankingItems();
		notifyDataLoaded();
	}

	/**
	 * Picks the theme colour: gray mode 1 uses the grey resource, 0 parses theme.themeColor, and
	 * any other value uses the default theme colour. It then empties the layout and inflates one
	 * row for each of the first three articles at most.
	 */
	private void buildRankingItems() {
		setOrientation(VERTICAL);

		if (theme.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (theme.themeGray == 0) {
			themeColor = Color.parseColor(theme.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}

		setOrientation(LinearLayout.VERTICAL);

		// Removing the old rows first keeps repeated setData calls from stacking rows.
		if (getChildCount() > 0) {
			removeAllViews();
		}

		// A null or empty list leaves the layout with no rows.
		if (articles != null && articles.size() > 0) {
			// The count is capped at three: a list of 5 articles gives rows 0 to 2, and a list of
			// 2 gives rows 0 and 1.
			for (int i = 0; i < (articles.size() > 3 ? 3 : articles.size()); i++) {
				RecSubColumn.RecSubsArticlesBean article = articles.get(i);

				View view = View.inflate(context, R.layout.sub_news_ranking_item_layout, null);
				TextView lvNumber = (TypefaceTextView) view.findViewById(R.id.lv_number);
				TextView name = (TypefaceTextView) view.findViewById(R.id.name);

				CircleImageView iv_left = (CircleImageView) view.findViewById(R.id.header_img);
				RoundImageView leftImg = (RoundImageView) view.findViewById(R.id.left_img);
				RoundImageView rightImg = (RoundImageView) view.findViewById(R.id.right_img);

				TextView title = (TypefaceTextViewNoPadding) view.findViewById(R.id.title);
				TextView hot_count = (TypefaceTextView) view.findViewById(R.id.hot_count);
				RelativeLayout item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
				ImageView fire_icon = (ImageView) view.findViewById(R.id.fire_icon);

				FrameLayout layoutAdLeft = (RatioFrameLayout) view.findViewById(R.id.layoutAdRatioLeft);
				FrameLayout layoutAdRight = (RatioFrameLayout) view.findViewById(R.id.layoutAdRatioRight);

				String colName = article.getColumnName();
				// Column names longer than six characters are cut; an 8-character name shows its
				// first 6 characters followed by "...".
				if (article.getColumnName().length() > 6) {
					colName = article.getColumnName().substring(0, 6) + "...";
				}
				name.setText(colName);
				title.setText(article.getTitle());
				// getSubDegree is parsed as a float and formatted by StringUtils.formatCount
				// before the heat suffix is appended.
				hot_count.setText(StringUtils.formatCount(Float.valueOf(article.getSubDegree())) + "热度");
				// The rank label is the one-based position with a fixed leading zero, giving
				// "01/", "02/" and "03/". This holds because no more than three rows are built.
				lvNumber.setText("0" + (i + 1) + "/");

				// Each of the three ranks gets its own fixed colour, or the grey resource in gray
				// mode.
				if (i == 0) {
					if (theme.themeGray == 1) {
						lvNumber.setTextColor(context.getResources().getColor(R.color.one_key_grey));
					} else {
						lvNumber.setTextColor(Color.parseColor("#F45E23"));
					}
				} else if (i == 1) {

					if (theme.themeGray == 1) {
						lvNumber.setTextColor(context.getResources().getColor(R.color.one_key_grey));
					} else {
						lvNumber.setTextColor(Color.parseColor("#13B7F6"));
					}
				} else if (i == 2) {
					if (theme.themeGray == 1) {
						lvNumber.setTextColor(context.getResources().getColor(R.color.one_key_grey));
					} else {
						lvNumber.setTextColor(Color.parseColor("#05AF61"));
					}
				}

				iv_left.setScaleType(ImageView.ScaleType.CENTER_CROP);
				leftImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				rightImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// In gray mode the fire icon is desaturated with GrayFilter.
				if (theme.themeGray == 1) {
					//设置灰色滤镜
					GrayFilter.apply(fire_icon);
				}

				// A missing column image URL falls back to the default subscription icon.
				if (StringUtils.isEmpty(article.getColumnImgUrl())) {
					iv_left.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
				} else {
					// Remote avatars are fetched only on Wi-Fi; otherwise the local default icon
					// is shown, so no network image is loaded.
					if (theme.isWiFi) {
						// Glide caches the decoded resource on disk, and the default icon shows
						// until the load finishes. In gray mode the filter is applied to the view
						// right after the load starts.
						Glide.with(context).load(article.getColumnImgUrl())
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
							.into(iv_left);
						if (theme.themeGray == 1) {
							GrayFilter.apply(iv_left);
						}
					} else {
						iv_left.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
					}
				}

				// When the string resource newListImageIsLeft is "0", the left picture container
				// is shown; any other value shows the right one. Only one of the two is ever
				// visible.
				if ("0".equalsIgnoreCase(context.getString(R.string.newListImageIsLeft))) {
					//图片在左边的样式1
					layoutAdLeft.setVisibility(VISIBLE);
					layoutAdRight.setVisibility(GONE);
					// Without Wi-Fi the holder_big_43 placeholder is shown instead of loading
					// pic1. On Wi-Fi the same drawable serves as both the placeholder and the
					// error image.
					if (!theme.isWiFi) {
						leftImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
					} else {
						Glide.with(context).load(article.getPic1())
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
								.error(context.getResources().getDrawable(R.drawable.holder_big_43))
							.into(leftImg);

						// In gray mode the picture is tinted with the grey colour through
						// setColorFilter rather than GrayFilter.
						if (theme.themeGray == 1) {
							leftImg.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
						}
					}
				} else {
					//图片在右边的样式2
					layoutAdLeft.setVisibility(GONE);
					layoutAdRight.setVisibility(VISIBLE);
					if (!theme.isWiFi) {
						rightImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
					} else {
						Glide.with(context).load(article.getPic1())
								.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
								.placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
								.error(context.getResources().getDrawable(R.drawable.holder_big_43))
							.into(rightImg);
						if (theme.themeGray == 1) {
							rightImg.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
						}
					}
				}

				// The avatar and the name both open the column by its ID and name through
				// ArticleNavigator, passing the avatar view along. FastClickGuard drops a tap that
				// follows the previous one too quickly.
				iv_left.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!FastClickGuard.isFastClick()) {
							ArticleNavigator.openSubColumn(activity, context, article.getColumnID() + "", article.getColumnName(), "", iv_left,"");
						}
					}
				});
				name.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!FastClickGuard.isFastClick()) {
							ArticleNavigator.openSubColumn(activity, context, article.getColumnID() + "", article.getColumnName(), "", iv_left,"");
						}
					}
				});

				//整体点击事件
				item_layout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!FastClickGuard.isFastClick()) {
							// A tap on the rest of the row opens the article by its file ID and
							// column ID, passing the literal "title" and the share picture.
							ArticleNavigator.openByArticleType(context, 0,
									"" + article.getFileID(), "" + article.getColumnID(), "title",
									article.getSharePic());
						}
					}
				});

				addView(view);
			}

		}


	}


	private void notifyDataLoaded() {

	}

	/**
	 * Reads the cached "login" entry and parses it into an Account. It returns null when nothing
	 * is cached or the entry is blank.
	 */
	public Account getAccountInfo() {
		String accountinfo = cacheManager.getAsString("login");
		Account account = null;
		if (accountinfo != null && !accountinfo.trim().equals("")) {
			account = Account.objectFromData(accountinfo);
		}
		return account;
	}

}
