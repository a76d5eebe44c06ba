package com.lornenex.sporteducation.coach_space.javabeans;

/**
 * EventBus 事件：教练空间的内容（视频、公告、任职机构等）有变动，需要刷新
 */
public class CoachSpaceRefreshBean {
}
