package com.galvarel.app.xmsport.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.galvarel.app.base.common.service.BaseService;

/** The periodic job that PushMessageService schedules: it starts the push service again if it has stopped. */
public class ScheduleService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        BaseService.startServiceIfStopped(this, PushMessageService.class);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
