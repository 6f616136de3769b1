/*
 * Runnable posted by SocialAgentManager.updateUserInfo(int, int). When it runs, it finds the agent
 * for agentType. A count of 0 calls updateUserInfo with an UpdateUserInfoCallback; any other
 * count, including negative values, calls updateUserInfoWithCount with an
 * UpdateUserInfoCountCallback. If no agent matches, nothing happens.
 */
package com.u.p;

import com.yx.z.SocialAgent;

public class UpdateUserInfoTask implements Runnable {
    public final int agentType;
    public final int count;

    public UpdateUserInfoTask(SocialAgentManager outerInstance, int agentType, int count) {
        this.agentType = agentType;
        this.count = count;
    }

    @Override
    public void run() {
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            if (count == 0) {
                agent.updateUserInfo(new UpdateUserInfoCallback(this));
            } else {
                agent.updateUserInfoWithCount(new UpdateUserInfoCountCallback(this), count);
            }
        }
    }
}
