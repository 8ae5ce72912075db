package com.synero.eink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {
    static class Hidden {
        private int setMode(int base, short mode) {
            return base + mode;
        }
    }

    static class Host extends Hidden {
    }

    @Test
    public void boxedArgumentsReachPrimitiveParametersInSuperclass() throws Exception {
        int r = ReflectUtils.reflect(new Host()).method("setMode", 10, (short) 3).get();
        assertEquals(13, r);
    }

    @Test(expected = NoSuchMethodException.class)
    public void wrongArgumentTypeFindsNoMethod() throws Exception {
        ReflectUtils.reflect(new Host()).method("setMode", 10, 3);
    }
}
