/*
 * Runnable posted by SocialAgentManager.login(int). When it runs, it looks up the agent for
 * agentType through the singleton and, if one exists, calls login with a new LoginCallback.
 */
package com.u.p;

import com.yx.z.SocialAgent;

public class LoginTask implements Runnable {
    public final int agentType;

    public LoginTask(SocialAgentManager outerInstance, int agentType) {
        this.agentType = agentType;
    }

    @Override
    public void run() {
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            agent.login(new LoginCallback(this));
        }
    }
}
