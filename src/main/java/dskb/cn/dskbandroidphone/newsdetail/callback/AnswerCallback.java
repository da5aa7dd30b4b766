/*
 * An implementer must also provide whatever LoadingView declares. Each further method receives one
 * finished result: a parsed response, a follow result string with its followTag, or a bare notice
 * that a commit succeeded.
 */
package dskb.cn.dskbandroidphone.newsdetail.callback;

import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusMainInfoResponse;
import dskb.cn.dskbandroidphone.askbarPlus.bean.AskBarPlusQuestListResponse;
import dskb.cn.dskbandroidphone.base.view.LoadingView;

/**
 * 问答+详情：主体信息、问题列表、关注结果和提问成功。
 */
public interface AnswerCallback extends LoadingView {
    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse mainInfo);

    void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse questListResponse);

    void followResult(String result, int followTag);

    void commitAnswerSucess();
}
