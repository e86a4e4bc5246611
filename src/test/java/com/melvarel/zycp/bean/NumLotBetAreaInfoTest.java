package com.melvarel.zycp.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NumLotBetAreaInfoTest {

    @Test
    public void anAreaWithBallsGoesThroughSerialization() throws Exception {
        NumBetBallInfo ball = new NumBetBallInfo();
        ball.showValue = "01";
        ball.isSelected = true;
        Vector<NumBetBallInfo> balls = new Vector<>();
        balls.add(ball);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new NumLotBetAreaInfo("选号", "", balls));
        }
        NumLotBetAreaInfo read = (NumLotBetAreaInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("01", read.getSelectedBallList().get(0).showValue);
        assertTrue(read.getBetBallInfoList().get(0).isSelected);
    }
}
