/*
 * Sends report events to PlatformServices, named by the event type with SdkCore's prefix removed.
 */
package com.rennonix.gamesdk.core.api;

import com.rennonix.gamesdk.outer.event.IEventListener;
import com.rennonix.gamesdk.outer.event.ReportEvent;
import com.rennonix.platform.PlatformServices;

// 角色信息 扩展数据 激活事件的上报
class ReportListener implements IEventListener {

    @Override
    public void onEvent(String type, Object param) {
        // For example, com.rennonix.gamesdk.event.type.submitExtendData is reported as
        // submitExtendData; a null parameter reports null data.
        PlatformServices.report(type.substring(SdkCore.EVENT_TYPE.length()),
                param == null ? null : ((ReportEvent.ReportEventParam) param).data);
    }
}
