package com.mivavik.multi.view;

/**
 * Posted by InstallTask for what is left of the three seconds; then it has the finish step run and
 * shows the result.
 */
final class InstallDelayedTask implements Runnable {

    final InstallTask task;

    InstallDelayedTask(InstallTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.owner.myHandler.sendEmptyMessage(10000);
        new InstallResultTask(task).run();
    }
}
