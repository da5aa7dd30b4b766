/*
 * Turns an activity's enrolment and activity time strings, in yyyy-MM-dd HH:mm form, into states
 * measured against the current time, then writes matching labels and colours onto TextViews.
 * getTimeState classifies a single instant and getActiveState a start-to-end window.
 * bindEnrollButton and bindStatus combine those results into the button and status views. The
 * class keeps no state of its own.
 */
package dskb.cn.dskbandroidphone.activites.helper;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import dskb.cn.dskbandroidphone.activites.bean.ActivitesDetailsBean;
import dskb.cn.dskbandroidphone.util.DateUtils;
import dskb.cn.dskbandroidphone.util.DrawableUtils;
import dskb.cn.dskbandroidphone.util.StringUtils;

import java.util.Date;

public class ActivityStatusHelper {

    /**
     * 获取时间状态: 0 未到, 1 已过, 2 与当前时间相同
     */
    private static int getTimeState(String time) {
        if (!StringUtils.isEmpty(time)) {
            // Both sides go through the same pattern so they are compared on equal terms; a time
            // that fails to parse counts as not yet reached.
            final Date startTime = DateUtils.parseDate(time, "yyyy-MM-dd HH:mm");
            final Date currentTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            if (startTime == null || currentTime.before(startTime)) {
                return 0;
            } else if (currentTime.after(startTime)) {
                return 1;
            } else if (DateUtils.getCurrentDateTime().equalsIgnoreCase(time)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 时间段状态: 0 未开始, 1 进行中, 2 已结束
     */
    public static int getActiveState(String startTime, String endTime) {
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            final Date currentTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
            final Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            final Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");

            // If either string fails to parse, the result is 0; so is a reversed window whose
            // strings differ.
            if (startDate != null && endDate != null) {
                // Both checks are strict, so a current time exactly equal to the start or end
                // matches no branch and yields 0; for 10:00 to 12:00, 11:00 gives 1 but 12:00
                // gives 0.
                if (endDate.after(startDate)) {
                    //未开始
                    if (currentTime.before(startDate)) {
                        return 0;
                    }
                    //进行中
                    else if (currentTime.after(startDate) && currentTime.before(endDate)) {
                        return 1;
                    }
                    //已结束
                    else if (currentTime.after(endDate)) {
                        return 2;
                    }
                } else if (startTime.equalsIgnoreCase(endTime)) {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Sets the enrolment button's label and colour from the info block and returns operationType
     * for the tap handler. When activeIsEnter is not 1 the button is left untouched and 0 is
     * returned.
     */
    public static int bindEnrollButton(ActivitesDetailsBean data, TextView btNext, int color) {
        final ActivitesDetailsBean.InfoBean info = data.getInfo();
        final int activeIsEnter = info.getActiveIsEnter();
        //报名
        String enterStartTime = info.getEnterStartTime();
        String enterEndTime = info.getEnterEndTime();

        //活动
        String activeStartTime = info.getActiveStartTime();
        String activeEndTime = info.getActiveEndTime();

        int takePartStatus = info.getTakePartStatus();

        //还剩余的报名人数
        int availableNumber = info.getActiveOnlineNum() - info.getActiveReservedNum() - (int) info.getCountSign();
        int operationType = 0;     //0 不可点击  1我要报名  2取消报名
        if (activeIsEnter == 1) {//1需要报名
            final int enterState = getTimeState(enterStartTime);
            if (enterState == 0) {//未开始
                btNext.setText("报名未开始");
            } else if (enterState == 1 || enterState == 2) {

                // Checks run in priority order: activity ended, then enrolment closed, then
                // capacity. An empty end time gives state 0, so it never counts as passed.
                if (getTimeState(activeEndTime) == 1) {//活动已结束
                    btNext.setText("活动已结束");
                } else if (getTimeState(enterEndTime) == 1) {
                    btNext.setText("报名已结束");
                } else if (availableNumber <= 0) {
                    if (takePartStatus == 1) {//takePartStatus==1已报名
                        operationType = 2;
                        btNext.setText("取消报名");
                    } else {
                        btNext.setText("名额已满");
                    }
                } else {
                    if (takePartStatus == 1) {
                        // An enrolled user may cancel only while the activity start is still
                        // ahead.
                        if (getTimeState(activeStartTime) == 0) {
                            operationType = 2;
                            btNext.setText("取消报名");
                        } else {
                            btNext.setText("已报名");
                        }
                    } else {
                        operationType = 1;
                        btNext.setText("我要报名");
                    }
                }
            }

            // Only the enrol action gets the theme colour; cancel and disabled states both render
            // grey.
            if (operationType == 1) {
                btNext.setBackgroundColor(color);
            } else {
                btNext.setBackgroundColor(Color.parseColor("#FF999999"));
            }
            // The single-argument setTextSize uses scaled pixels.
            btNext.setTextSize(16);
        }
        return operationType;
    }

    /**
     * Writes the activity status label onto tvStatus, grey once ended and in mainColor otherwise.
     * everyDay "0" judges the activity window alone; any other value checks the enrolment times
     * first, then the activity times.
     */
    public static void bindStatus(Context mContext, String everyDay, String enterStartTime, String enterEndTime, String activeStartTime, String activeEndTime, TextView tvStatus, int mainColor) {
        int timeState = 0;
        if ("0".equalsIgnoreCase(everyDay)) {
            timeState = getActiveState(activeStartTime, activeEndTime);
            if (timeState == 0) {
                tvStatus.setText("活动未开始");
            } else if (timeState == 1) {
                tvStatus.setText("活动进行中");
            } else {
                tvStatus.setText("活动已结束");
                timeState = 2;
            }
        } else {
            //报名的状态
            timeState = getTimeState(enterStartTime);

            if (StringUtils.isEmpty(enterStartTime)) {
                timeState = getActiveState(activeStartTime, activeEndTime);
            }

            if (timeState == 0) {
                tvStatus.setText("活动未开始");
            } else if (timeState == 1 || timeState == 2) {
                // only an ended activity is shown greyed out
                timeState = 0;
                // The enrolment window picks the branch; when both enrolment times are empty the
                // activity window stands in.
                int activeState = getActiveState(enterStartTime, enterEndTime);

                if (StringUtils.isEmpty(enterStartTime) && StringUtils.isEmpty(enterEndTime)) {
                    activeState = getActiveState(activeStartTime, activeEndTime);
                }

                if (activeState == 1) {
                    if (getTimeState(activeStartTime) == 0) {
                        tvStatus.setText("活动未开始");
                    } else {
                        tvStatus.setText("活动进行中");
                    }
                } else if (activeState == 0) {
                    if ("0".equalsIgnoreCase(everyDay)) {
                        tvStatus.setText("活动未开始");
                    } else {
                        tvStatus.setText("活动未开始");
                    }
                } else if (activeState == 2) {
                    // Enrolment has closed, so the activity's own start and end times settle the
                    // label; in this branch only this path sets timeState back to 2.
                    int currentState = getTimeState(activeStartTime);
                    if (currentState == 0) {
                        tvStatus.setText("活动未开始");
                    } else if (currentState == 1 || currentState == 2) {
                        int state = getTimeState(activeEndTime);
                        if (state == 0) {
                            tvStatus.setText("活动进行中");
                        } else if (state == 1 || state == 2) {
                            tvStatus.setText("活动已结束");
                            timeState = 2;
                        }
                    }
                }
            }
        }

        // timeState 2 marks an ended activity; every other state uses the theme colour.
        if (timeState == 2) {
            tvStatus.setBackground(DrawableUtils.createShape(30, 0, Color.parseColor("#999999"), 1));
            tvStatus.setTextColor(Color.parseColor("#999999"));
        } else {
            tvStatus.setBackground(DrawableUtils.createShape(30, 0, mainColor, 1));
            tvStatus.setTextColor(mainColor);
        }
    }
}
