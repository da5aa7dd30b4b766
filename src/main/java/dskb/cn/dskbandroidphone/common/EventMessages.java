/*
 * Holds small value classes that carry data between parts of the app as events. In this document
 * UserInfoManager posts UserScoresEvent, AccountEvent and BoolStringAltEvent through EventBus,
 * which delivers each post by the event's class. Most nested classes only copy their constructor
 * arguments into public mutable fields. Several share the same field layout and differ only in
 * type, and that difference is what lets a subscriber pick out one kind from another.
 * NicknameEvent is the one that filters its input, and the outer class keeps a code and message in
 * static fields that its constructor overwrites.
 */
package dskb.cn.dskbandroidphone.common;

import android.graphics.Bitmap;

import dskb.cn.dskbandroidphone.bean.AdvBean;
import dskb.cn.dskbandroidphone.memberCenter.beans.Account;
import dskb.cn.dskbandroidphone.memberCenter.beans.AccountBaseInfo;
import dskb.cn.dskbandroidphone.util.StringUtils;
import dskb.cn.dskbandroidphone.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * Constructing an instance writes the static code and message. Every reader of EventMessages.code
 * or EventMessages.message therefore sees the values from the latest construction, not from any
 * particular instance.
 */
public class EventMessages {
    public EventMessages(int flag, String message){
        code = flag;
        this.message = message;
    }
    /**
     * Both fields start as 0 and null. They change only through the constructor above or by direct
     * assignment, since they are public.
     */
    public static int code = 0;
    public static String message;

    /**
     * UserInfoManager posts this with a null account when the user-info reply cannot be parsed, so
     * subscribers must accept null.
     */
    public static class AccountEvent {
        public Account account;
        public AccountEvent(Account account) {
            this.account = account;
        }
    }

    /**
     * Score snapshot posted from two places in UserInfoManager. A successful score commit fills
     * only scoreFromClick. A user-info fetch fills score, inviteNum, the interaction entity and
     * the profile strings, with scoreFromClick at 0.
     */
    public static class UserScoresEvent {
        public int score;
        public int scoreFromClick;
        public int inviteNum;
        public AccountBaseInfo.InteractionEntity interactionEntity;
        public String nickname;
        public String address;
        public String faceUrl;

        /**
         * Leaves nickname, address and faceUrl null. The score-commit path uses this form with
         * score and inviteNum at 0 and a null interaction entity.
         */
        public UserScoresEvent(int score, int scoreFromClick, int inviteNum, AccountBaseInfo.InteractionEntity interactionEntity) {
            this.score = score;
            this.scoreFromClick = scoreFromClick;
            this.inviteNum = inviteNum;
            this.interactionEntity = interactionEntity;
        }

        /**
         * Full form used after fetching base info. The nickname and faceUrl passed in may already
         * be replaced by values still under review.
         */
        public UserScoresEvent(int score, int scoreFromClick, int inviteNum, AccountBaseInfo.InteractionEntity interactionEntity, String nickname, String address, String faceUrl) {
            this.score = score;
            this.scoreFromClick = scoreFromClick;
            this.inviteNum = inviteNum;
            this.interactionEntity = interactionEntity;
            this.nickname = nickname;
            this.address = address;
            this.faceUrl = faceUrl;
        }

    }

    /**
     * Positional int pair; the meaning of first and second rests with the posting and subscribing
     * code.
     */
    public static class IntPairEvent {
        public int first;
        public int second;
        public IntPairEvent(int a, int b) {
            this.first = a;
            this.second = b;
        }
    }

    /**
     * Positional int triple, following the same pattern as IntPairEvent.
     */
    public static class IntTripleEvent {
        public int first;
        public int second;
        public int third;
        public IntTripleEvent(int a, int b, int c) {
            this.first = a;
            this.second = b;
            this.third = c;
        }
    }
    /**
     * IntStringEvent and IntStringSecondEvent have identical fields; as separate classes they
     * reach different subscribers.
     */
    public static class IntStringEvent {
        public int code;
        public String message;
        public IntStringEvent(int n, String s) {
            this.code = n;
            this.message = s;
        }
    }
    /**
     * Same shape as IntStringEvent, but the int is stored as order rather than code.
     */
    public static class IntStringOrderEvent {
        public int order;
        public String message;
        public IntStringOrderEvent(int n, String s) {
            this.order = n;
            this.message = s;
        }
    }
    public static class IntStringPairEvent {
        public int code;
        public String message, detail;
        public IntStringPairEvent(int n, String s, String d) {
            this.code = n;
            this.message = s;
            this.detail = d;
        }
    }
    public static class IntStringSecondEvent {
        public int code;
        public String message;
        public IntStringSecondEvent(int n, String s) {
            this.code = n;
            this.message = s;
        }
    }
    /**
     * Parameters for loading one page of a column's list. refresh is passed through unchanged, and
     * page and size are not range-checked here.
     */
    public static class ListLoadEvent {
        public String columnId;
        public boolean refresh;
        public int page, size;
        public ListLoadEvent(String columnId, boolean refresh, int page, int size) {
            this.columnId = columnId;
            this.refresh = refresh;
            this.page = page;
            this.size = size;
        }
    }
    /**
     * Positional string tuples, like the four- and two-string classes below; no field is checked
     * or defaulted.
     */
    public static class FiveStringEvent {
        public String first;
        public String second;
        public String third;
        public String fourth;
        public String fifth;

        public FiveStringEvent(String a, String b, String c, String d, String e) {
            this.first = a;
            this.second = b;
            this.third = c;
            this.fourth = d;
            this.fifth = e;
        }
    }
    public static class FourStringEvent {
        public String first;
        public String second;
        public String third;
        public String fourth;
        public FourStringEvent(String a, String b, String c, String d) {
            this.first = a;
            this.second = b;
            this.third = c;
            this.fourth = d;
        }
    }
    public static class StringPairEvent {
        public String first;
        public String second;
        public StringPairEvent(String a, String b) {
            this.first = a;
            this.second = b;
        }
    }
    /**
     * Carries a video's id, title, summary, related entries, adverts and two URLs. Both lists are
     * kept as the same references that were passed in.
     */
    public static class VideoDetailEvent {
        public String id;
        public String title;
        public String summary;
        public List<VideoDetailResponse.RelatedEntity> relatedList;
        public List<AdvBean> advList;
        public String videoUrl;
        public String shareUrl;
        public VideoDetailEvent(String id, String title, String summary, List<VideoDetailResponse.RelatedEntity> relatedList, List<AdvBean> advList, String videoUrl, String shareUrl) {
            this.id = id;
            this.title = title;
            this.summary = summary;
            this.relatedList = relatedList;
            this.advList = advList;
            this.videoUrl = videoUrl;
            this.shareUrl = shareUrl;
        }
    }
    /**
     * nickname keeps its default empty string whenever StringUtils.isEmpty reports the argument
     * empty, so subscribers see "" in place of any value isEmpty rejects. userId is stored exactly
     * as given.
     */
    public static class NicknameEvent {
        public String nickname = "";
        public String userId;
        public NicknameEvent(String nickname, String userId) {
            if(!StringUtils.isEmpty(nickname)){
                this.nickname = nickname;
            }

            this.userId = userId;
        }
    }
    /**
     * BoolStringEvent through BoolStringSixthEvent, plus the Alt and Group variants, share one
     * layout. Each is its own type so EventBus hands it only to subscribers of that class.
     * UserInfoManager posts BoolStringAltEvent with false and the error text when the user-info
     * request fails.
     */
    public static class BoolStringEvent {
        public boolean success;
        public String message;
        public BoolStringEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    public static class BoolStringSecondEvent {
        public boolean success;
        public String message;
        public BoolStringSecondEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    public static class BoolStringThirdEvent {
        public boolean success;
        public String message;
        public BoolStringThirdEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    public static class BoolStringFourthEvent {
        public boolean success;
        public String message;
        public BoolStringFourthEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    public static class BoolStringFifthEvent {
        public boolean success;
        public String message;
        public BoolStringFifthEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    public static class BoolStringAltEvent {
        public boolean success;
        public String message;
        public BoolStringAltEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    public static class BoolStringGroupEvent {
        public boolean success;
        public String message;
        public BoolStringGroupEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    public static class BoolStringSixthEvent {
        public boolean success;
        public String message;
        public BoolStringSixthEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
    }
    /**
     * Adds a count beside the success flag and message; the Alt class below differs only in type.
     */
    public static class BoolStringIntEvent {
        public boolean success;
        public String message;
        public int count;
        public BoolStringIntEvent(boolean isSuccess, String s, int c) {
            this.success = isSuccess;
            this.message = s;
            this.count = c;
        }
    }
    public static class BoolStringIntAltEvent {
        public boolean success;
        public String message;
        public int count;
        public BoolStringIntAltEvent(boolean isSuccess, String s, int c) {
            this.success = isSuccess;
            this.message = s;
            this.count = c;
        }
    }
    /**
     * A success flag with a second boolean and a count; neither extra field is checked.
     */
    public static class BoolBoolIntEvent {
        public boolean success;
        public boolean flag;
        public int count;
        public BoolBoolIntEvent(boolean isSuccess, boolean b, int c) {
            this.success = isSuccess;
            this.flag = b;
            this.count = c;
        }
    }
    /**
     * success, message and an extra flag; three classes share this shape and differ only in type.
     */
    public static class BoolStringBoolEvent {
        public boolean success;
        public String message;
        public boolean flag;
        public BoolStringBoolEvent(boolean isSuccess, String s, boolean b) {
            this.success = isSuccess;
            this.message = s;
            this.flag = b;
        }
    }
    public static class BoolStringBoolAltEvent {
        public boolean success;
        public String message;
        public boolean flag;
        public BoolStringBoolAltEvent(boolean isSuccess, String s, boolean b) {
            this.success = isSuccess;
            this.message = s;
            this.flag = b;
        }
    }
    public static class BoolStringBoolThirdEvent {
        public boolean success;
        public String message;
        public boolean flag;
        public BoolStringBoolThirdEvent(boolean isSuccess, String s, boolean b) {
            this.success = isSuccess;
            this.message = s;
            this.flag = b;
        }
    }
    public static class BoolStringsEvent {
        public boolean success;
        public String message, detail;
        public BoolStringsEvent(boolean isSuccess, String s, String d) {
            this.success = isSuccess;
            this.message = s;
            this.detail = d;
        }
    }
    /**
     * The two-argument constructor leaves detail null, so subscribers must allow for a missing
     * detail.
     */
    public static class BoolStringsSecondEvent {
        public boolean success;
        public String message, detail;
        public BoolStringsSecondEvent(boolean isSuccess, String s) {
            this.success = isSuccess;
            this.message = s;
        }
        public BoolStringsSecondEvent(boolean isSuccess, String s, String d) {
            this.success = isSuccess;
            this.message = s;
            this.detail = d;
        }
    }
    /**
     * Single-flag events in seven types of the same shape. The parameter is named isSuccess but is
     * stored as flag.
     */
    public static class BoolFlagEvent {
        public boolean flag;
        public BoolFlagEvent(boolean isSuccess) {
            this.flag = isSuccess;
        }
    }
    public static class BoolFlagSecondEvent {
        public boolean flag;
        public BoolFlagSecondEvent(boolean isSuccess) {
            this.flag = isSuccess;
        }
    }
    public static class BoolFlagThirdEvent {
        public boolean flag;
        public BoolFlagThirdEvent(boolean isSuccess) {
            this.flag = isSuccess;
        }
    }
    public static class BoolFlagFourthEvent {
        public boolean flag;
        public BoolFlagFourthEvent(boolean isSuccess) {
            this.flag = isSuccess;
        }
    }
    public static class BoolFlagFifthEvent {
        public boolean flag;
        public BoolFlagFifthEvent(boolean isSuccess) {
            this.flag = isSuccess;
        }
    }
    public static class BoolFlagSixthEvent {
        public boolean flag;
        public BoolFlagSixthEvent(boolean isSuccess) {
            this.flag = isSuccess;
        }
    }
    public static class BoolFlagSeventhEvent {
        public boolean flag;
        public BoolFlagSeventhEvent(boolean isSuccess) {
            this.flag = isSuccess;
        }
    }
    /**
     * Single-string events in five separate types; StringFlagEvent also carries just the string.
     */
    public static class StringEvent {
        public String value;
        public StringEvent(String s) {
            this.value = s;
        }
    }
    public static class StringAltEvent {
        public String value;
        public StringAltEvent(String s) {
            this.value = s;
        }
    }
    public static class StringSecondEvent {
        public String value;
        public StringSecondEvent(String s) {
            this.value = s;
        }
    }
    public static class StringSeventhEvent {
        public String value;
        public StringSeventhEvent(String s) {
            this.value = s;
        }
    }
    public static class StringFlagEvent {
        public String value;
        public StringFlagEvent(String s) {
            this.value = s;
        }
    }

    public static class StringBoolEvent {
        public String message;
        public boolean flag;
        public StringBoolEvent(String a, boolean b) {
            this.message = a;
            this.flag = b;
        }
    }

    /**
     * Pairs a URL with a bitmap and a flag. The Bitmap reference is the poster's own object, not a
     * copy.
     */
    public static class BitmapEvent {
        public String url;
        public boolean flag;
        public Bitmap bitmap;
        public BitmapEvent(String url, boolean x, Bitmap bitmap) {
            this.url = url;
            this.flag = x;
            this.bitmap = bitmap;
        }
    }

    public static class BooleanEvent {
        public boolean success;
        public BooleanEvent(boolean isSuccess) {
            this.success = isSuccess;
        }
    }

    /**
     * The bound mobile changed: the country code and the new number.
     */
    public static class PhoneChangedEvent {
        public String countryCode;
        public String mobile;
        public PhoneChangedEvent(String countryCode, String mobile) {
            this.countryCode = countryCode;
            this.mobile = mobile;
        }
    }

    /**
     * Login finished after a redirect from a page that asked for it.
     */
    public static class LoginRedirectEvent {}

    /**
     * Outcome of an invite code activation, with the text to show.
     */
    public static class InviteResultEvent {
        public boolean flag;
        public String text;
        public InviteResultEvent(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    /**
     * No data: the event's class alone is the message.
     */
    public static class EmptyEvent{}
}
