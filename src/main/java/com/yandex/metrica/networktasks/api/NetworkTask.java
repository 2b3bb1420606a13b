/*
 * Guards an underlying network task with a lifecycle state machine: each lifecycle method tries a
 * transition under this object's lock and, only if it is allowed, forwards to the matching
 * underlying callback. The expected order is prepare, setPending, execute, then completeRequest or
 * notifyRequestError, after which the task either returns to pending for another attempt or is
 * finished. cancel and markShouldNotExecute branch off that path. All transitions are decided by
 * isTransitionAllowed, and the remaining accessors delegate to the underlying task.
 */
package com.yandex.metrica.networktasks.api;

import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocketFactory;

public class NetworkTask {

    private final Executor executor;
    private final IExecutionPolicy executionPolicy;
    private final ExponentialBackoffPolicy backoffPolicy;
    private final UnderlyingNetworkTask underlyingTask;
    private final String tag;
    private final List<ShouldTryNextHostCondition> shouldTryNextHostConditions;

    /**
     * This single lifecycle state is shared by all methods, and every read and write of it happens
     * while holding this object's monitor.
     */
    private TaskState state = TaskState.EMPTY;

    public NetworkTask(Executor executor,
                       IExecutionPolicy executionPolicy,
                       ExponentialBackoffPolicy backoffPolicy,
                       UnderlyingNetworkTask underlyingTask,
                       List<ShouldTryNextHostCondition> shouldTryNextHostConditions,
                       String tag) {
        this.executor = executor;
        this.executionPolicy = executionPolicy;
        this.backoffPolicy = backoffPolicy;
        this.underlyingTask = underlyingTask;
        this.shouldTryNextHostConditions = shouldTryNextHostConditions;
        this.tag = tag;
    }

    public IExecutionPolicy getExecutionPolicy() {
        return executionPolicy;
    }

    /**
     * Moves EMPTY to PREPARING, and only then asks the underlying task to create itself and
     * returns its answer, so a second call returns false without touching the task.
     */
    public boolean prepare() {
        if (changeState(TaskState.PREPARING)) {
            return underlyingTask.onCreateTask();
        } else {
            return false;
        }
    }

    /**
     * Allowed from PREPARING and also from SUCCESS or FAILED, which is how a completed attempt is
     * queued again for a retry; it fails once the task is REMOVED.
     */
    public boolean setPending() {
        boolean transitionSuccessful = changeState(TaskState.PENDING);
        if (transitionSuccessful) {
            underlyingTask.onTaskAdded();
        }
        return transitionSuccessful;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * The URL former is reset and rebuilt before every attempt, so each execution from PENDING
     * starts from a freshly prepared URL.
     */
    public boolean execute() {
        boolean transitionSuccessful = changeState(TaskState.EXECUTING);
        if (transitionSuccessful) {
            getUnderlyingTask().getFullUrlFormer().reset();
            getUnderlyingTask().getFullUrlFormer().prepareUrl();
            underlyingTask.onPerformRequest();
        }
        return transitionSuccessful;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return getUnderlyingTask().getSslSocketFactory();
    }

    public boolean completeRequest() {
        boolean requestSuccessful = false;
        boolean transitionSuccessful;
        // The transition check and the onRequestComplete call happen under one lock, so the state
        // goes from EXECUTING straight to SUCCESS or FAILED by the task's own verdict, with no
        // other transition in between. The post-complete callback runs after the lock is released.
        synchronized (this) {
            transitionSuccessful = isTransitionAllowed(TaskState.SUCCESS, TaskState.FAILED);

            if (transitionSuccessful) {
                requestSuccessful = underlyingTask.onRequestComplete();
                state = requestSuccessful ? TaskState.SUCCESS : TaskState.FAILED;
            }
        }

        if (transitionSuccessful) {
            underlyingTask.onPostRequestComplete(requestSuccessful);
        }

        // Returns false both when the request failed and when the task was not EXECUTING.
        return requestSuccessful;
    }

    /**
     * Only an EXECUTING task can fail this way, and the error is forwarded once, because a second
     * call finds the state already FAILED.
     */
    public void notifyRequestError(Throwable einfo) {
        boolean transitionSuccessful = changeState(TaskState.FAILED);
        if (transitionSuccessful) {
            underlyingTask.onRequestError(einfo);
        }
    }

    public UnderlyingNetworkTask getUnderlyingTask() {
        return underlyingTask;
    }

    /**
     * Only a PENDING task can be marked; afterwards finish reports it as unsuccessful.
     */
    public void markShouldNotExecute() {
        boolean transitionSuccessful = changeState(TaskState.SHOULD_NOT_EXECUTE);
        if (transitionSuccessful) {
            underlyingTask.onShouldNotExecute();
        }
    }

    public ExponentialBackoffPolicy getBackoffPolicy() {
        return backoffPolicy;
    }


    /**
     * Every condition must agree to try the next host: the loop stops at the first false, and an
     * empty list leaves the answer true. For example, conditions returning true then false for
     * code 500 give false. Retries are also refused once the task is REMOVED or FINISHED, or when
     * the URL former disallows them.
     */
    synchronized public boolean shouldRetry() {
        boolean shouldRetryByBackoffPolicy = getUnderlyingTask().getFullUrlFormer().isRetryAllowed();
        boolean shouldRetryByResponseCode = true;
        int responseCode = getUnderlyingTask().getResponseDataHolder().getResponseCode();
        for (ShouldTryNextHostCondition condition: shouldTryNextHostConditions) {
            shouldRetryByResponseCode = condition.shouldTryNextHost(responseCode);
            if (!shouldRetryByResponseCode) break;
        }
        return state != TaskState.REMOVED && state != TaskState.FINISHED
                && shouldRetryByBackoffPolicy && shouldRetryByResponseCode;
    }

    public String getUrl() {
        return getUnderlyingTask().getFullUrlFormer().getUrl();
    }

    public RequestDataHolder getRequestDataHolder() {
        return getUnderlyingTask().getRequestDataHolder();
    }

    /**
     * REMOVED is reachable from every state except EMPTY and REMOVED itself, so onTaskRemoved runs
     * at most once and never for a task that was never prepared.
     */
    public void cancel() {
        if (changeState(TaskState.REMOVED)) {
            underlyingTask.onTaskRemoved();
        }
    }

    public String getDescription() {
        return underlyingTask.description();
    }

    public void finish() {
        TaskState oldState;
        boolean transitionSuccessful;
        // The previous state is read in the same locked block as the transition, so it is exactly
        // the state that FINISHED replaced.
        synchronized (this) {
            oldState = state;
            transitionSuccessful = changeState(TaskState.FINISHED);
        }
        if (transitionSuccessful) {
            underlyingTask.onTaskFinished();
            // A task finished straight from PENDING, PREPARING or EXECUTING gets only
            // onTaskFinished, with neither the success nor the failure callback.
            if (oldState == TaskState.SUCCESS) {
                underlyingTask.onSuccessfulTaskFinished();
            } else if (oldState == TaskState.FAILED || oldState == TaskState.SHOULD_NOT_EXECUTE) {
                underlyingTask.onUnsuccessfulTaskFinished();
            }
        }
    }

    public ResponseDataHolder getResponseDataHolder() {
        return getUnderlyingTask().getResponseDataHolder();
    }

    public String getTag() {
        return tag;
    }

    public RetryPolicyConfig getRetryPolicyConfig() {
        return underlyingTask.getRetryPolicyConfig();
    }

    private synchronized boolean changeState(TaskState newState) {
        if (isTransitionAllowed(newState)) {
            state = newState;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when every requested state is reachable from the current one, and the loop
     * stops at the first state that is not. Both false and null end as a false return, so callers
     * see no difference between them.
     */
    private synchronized boolean isTransitionAllowed(TaskState... newStates) {
        Boolean result = true;

        TaskState currentState = state;

        // null means the transition is not defined for the current state
        for (TaskState newState : newStates) {
            switch (newState) {
                // EMPTY is never a valid target, so a task cannot be reset.
                case EMPTY:
                    result = null;
                    break;
                case PREPARING:
                    result = currentState == TaskState.EMPTY;
                    break;
                case EXECUTING:
                    if (currentState == TaskState.PENDING) {
                        result = true;
                    } else if (currentState == TaskState.REMOVED) {
                        result = false;
                    } else {
                        result = null;
                    }
                    break;
                case PENDING:
                    if (currentState == TaskState.PREPARING ||
                            currentState == TaskState.SUCCESS ||
                            currentState == TaskState.FAILED) {
                        result = true;
                    } else if (currentState == TaskState.REMOVED) {
                        result = false;
                    } else {
                        result = null;
                    }
                    break;
                case SUCCESS:
                case FAILED:
                    if (currentState == TaskState.EXECUTING) {
                        result = true;
                    } else if (currentState == TaskState.REMOVED) {
                        result = false;
                    } else {
                        result = null;
                    }
                    break;
                // FINISHED is blocked only from EMPTY, REMOVED and FINISHED itself, so finish runs
                // its callbacks at most once.
                case FINISHED:
                    if (currentState == TaskState.SUCCESS ||
                            currentState == TaskState.FAILED ||
                            currentState == TaskState.SHOULD_NOT_EXECUTE ||
                            currentState == TaskState.PENDING ||
                            currentState == TaskState.PREPARING ||
                            currentState == TaskState.EXECUTING) {
                        result = true;
                    } else if (currentState == TaskState.REMOVED) {
                        result = false;
                    } else {
                        result = null;
                    }
                    break;
                case REMOVED:
                    if (currentState == TaskState.EMPTY) {
                        result = null;
                    } else if (currentState == TaskState.REMOVED) {
                        result = false;
                    } else {
                        result = true;
                    }
                    break;
                case SHOULD_NOT_EXECUTE:
                    if (currentState == TaskState.PENDING) {
                        result = true;
                    } else if (currentState == TaskState.REMOVED) {
                        result = false;
                    } else {
                        result = null;
                    }
                    break;
                default:
                    result = false;
            }
            if (!Boolean.TRUE.equals(result)) {
                break;
            }
        }

        return Boolean.TRUE.equals(result);
    }

    public interface ShouldTryNextHostCondition {
        boolean shouldTryNextHost(int responseCode);
    }

}
