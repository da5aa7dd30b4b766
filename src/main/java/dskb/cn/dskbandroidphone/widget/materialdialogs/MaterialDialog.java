/*
 * Turns the settings a Builder collected into a dialog whose content is built in code once, in the
 * constructor, in a fixed top-down order: title, message row, item list, custom view, button row.
 * The dialog keeps the Builder and reads it again when a button or item is tapped. It also writes
 * back into it: setContent stores the new text and a single-choice tap stores the checked index,
 * so a second dialog built from the same Builder starts from those values. Callbacks run on the
 * tap before the dialog dismisses itself, except single-choice taps, which leave it open.
 */
package dskb.cn.dskbandroidphone.widget.materialdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The app's Material-style dialog, built with MaterialDialog.Builder: a title, a message (with a
 * spinner for progress dialogs), a list of items (plain or single choice), or a custom layout,
 * and up to two text buttons on the right.
 * <p>
 * A button press calls the callback given for it and then closes the dialog. A plain item tap
 * calls the ListCallback and closes the dialog; a single-choice tap calls ListCallbackSingleChoice
 * at once and checks the item when it returns true.
 */
public class MaterialDialog extends Dialog {

    /**
     * The same object the Builder passed in, not a copy, so later changes to its fields reach the
     * click handlers.
     */
    private final Builder builder;
    /**
     * Set only when the dialog has a message or a progress spinner; otherwise null.
     */
    private TextView contentView;
    private View customView;
    private ListView listView;

    /** Called for a pressed button. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * One object for both buttons: onClick hands the press on to onPositive or onNegative.
     */
    public static abstract class ButtonCallback implements SingleButtonCallback {
        /**
         * Any action other than POSITIVE goes to onNegative.
         */
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            if (which == DialogAction.POSITIVE) {
                onPositive(dialog, which);
            } else {
                onNegative(dialog, which);
            }
        }

        /**
         * Both hooks do nothing by default, so a subclass overrides only the ones it needs.
         */
        public void onPositive(MaterialDialog dialog, DialogAction which) {
        }

        public void onNegative(MaterialDialog dialog, DialogAction which) {
        }
    }

    /** Called for a tapped item of a plain list. */
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Called for a tapped item of a single-choice list; true checks it. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent());
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(4));
            // The 24 dp inset leaves a transparent margin around the white card with its 4 dp
            // corners.
            window.setBackgroundDrawable(new InsetDrawable(background, dp(24)));
            // The width is 400 dp but never wider than the screen; the height follows the content.
            window.setLayout(Math.min(context().getResources().getDisplayMetrics().widthPixels, dp(400)),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The view inflated from the layout given to Builder.customView, or null. */
    public View getCustomView() {
        return customView;
    }

    /** Replaces the message text. */
    public void setContent(CharSequence content) {
        // The text is kept in the builder even without a message view. A dialog built with neither
        // content nor progress never shows it, because the content is built only once.
        builder.content = content;
        if (contentView != null) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the dialog over activity, unless that activity is already going away. */
    public void showIn(Activity activity) {
        // Nothing is shown for a null, finishing or destroyed activity.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    private Context context() {
        return builder.context;
    }

    private View buildContent() {
        Context context = context();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 20 dp of top padding is the default; the custom-view and no-button cases below may
        // replace it.
        root.setPadding(0, dp(20), 0, 0);

        // An empty or null title adds no title view.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = newText(18, 0xDE000000, builder.titleTypeface);
            title.setText(builder.title);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            title.setPadding(dp(24), 0, dp(24), dp(12));
            root.addView(title);
        }

        // The row is built for progress even without a message, so setContent can later fill the
        // hidden text view.
        if (builder.progress || builder.content != null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(24), 0, dp(24), dp(20));
            if (builder.progress) {
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setIndeterminate(builder.progressIndeterminate);
                if (builder.widgetColor != 0) {
                    progressBar.setIndeterminateTintList(ColorStateList.valueOf(builder.widgetColor));
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(36), dp(36));
                params.rightMargin = dp(16);
                row.addView(progressBar, params);
            }
            contentView = newText(16, 0x8A000000, builder.contentTypeface);
            if (builder.content != null) {
                contentView.setText(builder.content);
            } else {
                contentView.setVisibility(View.GONE);
            }
            // Width 0 with weight 1 lets the text take whatever the spinner leaves of the row.
            row.addView(contentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(row);
        }

        if (builder.items != null) {
            // The list gets height 0 and weight 1, the same as the scroll-wrapped custom view.
            root.addView(buildList(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        if (builder.customViewRes != 0) {
            // Inflating against the real parent lets the layout's own layout parameters apply;
            // attachToRoot is false, so the view is added by hand below.
            ViewGroup holder = builder.wrapCustomViewInScroll ? new ScrollView(context) : root;
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, holder, false);
            if (builder.wrapCustomViewInScroll) {
                holder.addView(customView);
                root.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            } else {
                root.addView(customView);
            }
            // A custom view with no buttons gets no padding at all, so it reaches every edge.
            if (builder.positiveText == null && builder.negativeText == null) {
                root.setPadding(0, 0, 0, 0);
            }
        }

        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            buttons.setPadding(dp(8), dp(4), dp(8), dp(8));
            if (builder.negativeText != null) {
                // Negative is added first so it sits left of positive, and both are pushed to the
                // right edge.
                buttons.addView(newButton(builder.negativeText, builder.negativeColor, DialogAction.NEGATIVE));
            }
            if (builder.positiveText != null) {
                buttons.addView(newButton(builder.positiveText, builder.positiveColor, DialogAction.POSITIVE));
            }
            root.addView(buttons);
        } else if (customView == null) {
            // Without buttons or a custom view, a small bottom padding takes the place of the
            // button row.
            root.setPadding(0, dp(20), 0, dp(4));
        }
        return root;
    }

    private ListView buildList() {
        // The single-choice callback, not selectedIndex, decides the list mode; when both
        // callbacks are given the list is single choice and the plain one is never called.
        final boolean singleChoice = builder.listCallbackSingleChoice != null;
        listView = new ListView(context());
        listView.setDivider(null);
        listView.setChoiceMode(singleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
        // Arrays.asList wraps the builder's array, the same array the click handler reads its text
        // from.
        listView.setAdapter(new ArrayAdapter<CharSequence>(context(),
                singleChoice ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1,
                Arrays.asList(builder.items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView returns a TextView for both built-in layouts, and a
                // CheckedTextView for the single-choice one.
                TextView item = (TextView) super.getView(position, convertView, parent);
                if (builder.contentTypeface != null) {
                    item.setTypeface(builder.contentTypeface);
                }
                if (item instanceof CheckedTextView && builder.widgetColor != 0) {
                    ((CheckedTextView) item).setCheckMarkTintList(ColorStateList.valueOf(builder.widgetColor));
                }
                // The 24 dp side padding lines the items up with the title and message.
                item.setPadding(dp(24), item.getPaddingTop(), dp(24), item.getPaddingBottom());
                return item;
            }
        });
        // An initial index outside the list is ignored and nothing is checked.
        if (singleChoice && builder.selectedIndex >= 0 && builder.selectedIndex < builder.items.length) {
            listView.setItemChecked(builder.selectedIndex, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CharSequence text = builder.items[position];
                if (singleChoice) {
                    // The callback runs before the check is settled, and the dialog stays open.
                    boolean accepted = builder.listCallbackSingleChoice.onSelection(MaterialDialog.this, view, position, text);
                    int checked = accepted ? position : builder.selectedIndex;
                    builder.selectedIndex = checked;
                    // By the time this listener runs, the ListView has already checked the tapped
                    // row, so the choices are reset to the accepted one. Example: with
                    // selectedIndex 1, a tap on 3 whose callback returns false checks row 1 again.
                    listView.clearChoices();
                    // -1 means no row has been accepted yet, so nothing stays checked.
                    if (checked >= 0) {
                        listView.setItemChecked(checked, true);
                    }
                } else {
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(MaterialDialog.this, view, position, text);
                    }
                    // A plain list closes after one tap, even without a callback.
                    dismiss();
                }
            }
        });
        return listView;
    }

    private TextView newButton(CharSequence text, int color, final DialogAction action) {
        // Colour 0 means none was set and the default dark text is used; buttons share the title
        // typeface.
        TextView button = newText(14, color != 0 ? color : 0xDE000000, builder.titleTypeface);
        button.setText(text);
        button.setAllCaps(true);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dp(64));
        button.setPadding(dp(8), dp(10), dp(8), dp(10));
        TypedValue outValue = new TypedValue();
        // Gives the button the theme's selectable background for press feedback, when the theme
        // defines one.
        if (context().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            button.setBackgroundResource(outValue.resourceId);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both are set, the per-button callback runs first and the combined
                // ButtonCallback second; the dialog then closes either way.
                SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
                if (builder.buttonCallback != null) {
                    builder.buttonCallback.onClick(MaterialDialog.this, action);
                }
                dismiss();
            }
        });
        return button;
    }

    private TextView newText(int sizeSp, int color, Typeface typeface) {
        TextView textView = new TextView(context());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        return textView;
    }

    private int dp(int value) {
        // Truncated to int, so fractional pixels are dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context().getResources().getDisplayMetrics());
    }

    /**
     * Collects what the dialog shows; build() makes the dialog and show() makes and shows it.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected int widgetColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected ButtonCallback buttonCallback;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected boolean progress;
        protected boolean progressIndeterminate;
        protected Typeface titleTypeface;
        protected Typeface contentTypeface;
        protected int customViewRes;
        protected boolean wrapCustomViewInScroll;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        /**
         * -1 means no item is checked; the dialog updates it as single-choice taps are accepted.
         */
        protected int selectedIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            // getText keeps any styling in the string resource.
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /** The colour of the spinner and of the radio marks. */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** One callback for both buttons. */
        public Builder callback(ButtonCallback callback) {
            this.buttonCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // Also sets the outside-touch flag, so canceledOnTouchOutside must be called after
            // this for the two to differ.
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** A message with a spinner beside it; max is unused while indeterminate. */
        public Builder progress(boolean indeterminate, int max) {
            // Turns on the message row even when no content is set.
            this.progress = true;
            this.progressIndeterminate = indeterminate;
            return this;
        }

        /** medium for the title and buttons, regular for the message and items; null keeps the default. */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.titleTypeface = medium;
            this.contentTypeface = regular;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapCustomViewInScroll = wrapInScrollView;
            return this;
        }

        public Builder items(int arrayRes) {
            // getTextArray keeps any styling of the array's strings.
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        public MaterialDialog build() {
            // Each call builds a new dialog from this Builder's current fields.
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            // Shows at once, without the activity check that showIn makes.
            dialog.show();
            return dialog;
        }
    }
}
