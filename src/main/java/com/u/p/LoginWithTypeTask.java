/*
 * Runnable posted by SocialAgentManager.login(int, int). When it runs, it finds the agent for
 * agentType through the singleton and calls loginWithType with loginType and a new
 * LoginWithTypeCallback; if no agent matches, it does nothing.
 */
package com.u.p;

import com.yx.z.SocialAgent;

public class LoginWithTypeTask implements Runnable {
    public final int agentType;
    public final int loginType;

    public LoginWithTypeTask(SocialAgentManager outerInstance, int agentType, int loginType) {
        this.agentType = agentType;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        SocialAgent agent = SocialAgentManager.getInstance().getAgent(agentType);
        if (agent != null) {
            agent.loginWithType(loginType, new LoginWithTypeCallback(this));
        }
    }
}
