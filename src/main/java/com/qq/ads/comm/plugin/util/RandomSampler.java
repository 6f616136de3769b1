/*
 * Decides at random whether an event is sampled, using one shared Random seeded from the clock at
 * class load and a rate read from the settings object out of 10000.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;

import i1IIiIII.ii11Ii1.ii11Ii1.ii1I1111.ii1I1111.ii11Ii1_2;

import java.util.Random;

public class RandomSampler {

    private static final Random RANDOM = new Random(System.currentTimeMillis());

    /**
     * The body is empty; calling it only forces class loading, which creates and seeds RANDOM.
     */
    public static void init() {
    }

    /**
     * 按概率采样
     *
     * @return true <==> 被选中
     */
    public static boolean isSampled(int baseProportion, int totalProportion) {
        if (baseProportion <= 0 || totalProportion <= 0) {
            return false;
        }
        // Example: 10 of 10000 passes when nextInt returns 0 to 9, a 0.1% chance; a base at or
        // above the total always passes.
        return baseProportion >= totalProportion || RANDOM.nextInt(totalProportion) < baseProportion;
    }

    public static boolean shouldSample() {
        SM sm = GDTADManager.getInstance().getSM();
        // With no settings object nothing is sampled; otherwise the default rate is 10 out of
        // 10000.
        return sm != null ? RandomSampler.isSampled(sm.getInteger(ii11Ii1_2.ii1I1111(new byte[]{}, 212), 10), 10000) : false;
    }
}
