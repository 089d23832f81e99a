/*
 * Whichever of init, attach or bindLifecycleOwner ran last sets the context. That context is used
 * both for the login route and for the report dialog. report checks that a user is logged in,
 * fetches the reasons, and shows them in a dialog. Picking a reason dismisses the dialog and sends
 * the report through the same request object.
 */
package com.galvarel.app.news.information.ui.community.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ApiResponse;
import unnamed.ExpertRequest;
import unnamed.ItemClickListener3;
import unnamed.ReportDialog;
import unnamed.ReportReason;
import unnamed.ToastUtils;
import unnamed.UserManager;

/** The report service behind "/INFORMATION/ireport_provider": the user picks a reason in the report dialog, then the report is sent. */
public class ReportProvider implements unnamed.ReportProvider {

    /**
     * One request object serves both the reason lookup and the report upload.
     */
    private final ExpertRequest request = new ExpertRequest();
    /**
     * This context is read only when a callback runs, so it must still be valid when the reasons
     * arrive.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public void bindLifecycleOwner(LifecycleOwner owner) {
        // An owner that is itself a Context is used directly. A Fragment supplies its context,
        // which is null while it is detached. Any other owner leaves the earlier context in place.
        if (owner instanceof Context) {
            context = (Context) owner;
        } else if (owner instanceof Fragment) {
            context = ((Fragment) owner).getContext();
        }
    }

    @Override
    public void report(String contentId, int type) {
        // With no logged-in user, the login screen opens and no reasons are fetched.
        if (UserManager.getUserInfo() == null) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
            return;
        }
        request.getReportReasons(new ApiCallback<List<ReportReason>>() {
            @Override
            public void onSuccess(List<ReportReason> reasons) {
                // The dialog is built with whatever context is current when the reasons arrive,
                // not when report was called.
                ReportDialog dialog = new ReportDialog(context);
                dialog.setData(reasons);
                dialog.setOnItemClickListener(new ItemClickListener3<ReportReason>() {
                    @Override
                    public void onClick(ReportReason reason, int position) {
                        // The dialog is closed before sending, so a slow upload does not hold it
                        // open.
                        dialog.dismiss();
                        // The type given to report is passed on, rather than the reason's own
                        // type.
                        send(reason, contentId, type);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure shows the server message as it is, and no dialog appears.
                ToastUtils.show(msg);
            }
        });
    }

    private void send(ReportReason reason, String contentId, int type) {
        request.reportContent(reason.getId(), reason.getTitle(), type, contentId, new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                // A fixed success toast is shown, and the response body is not inspected.
                ToastUtils.show("举报成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
