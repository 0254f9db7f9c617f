/*
 * Robolectric tests of PreOrderHandler.requestPreOrder. Before each test, TestSupport starts the
 * server and logs in. Each test sends one order and checks what reaches the callback: code 1 with
 * a PreOrderInfo on success, or code 2 with a message text on refusal or failure.
 */
package com.evbenia.layout.pay;

import com.evbenia.TestSupport;
import com.evbenia.layout.bean.PayOrderInfo;
import com.evbenia.layout.bean.PreOrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreOrderHandlerTest {
    /**
     * Slot 0 receives the callback's code and slot 1 its object. A null code means no answer has
     * arrived yet.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.login();
    }

    private void preOrder(String productName) throws Exception {
        new PreOrderHandler(RuntimeEnvironment.getApplication()).requestPreOrder(
                new PayOrderInfo("o-1", 98, productName, "s 1", "一区", "r1", "玩家 甲", "o-1"), (code, obj) -> {
                    result[0] = code;
                    result[1] = obj;
                });
        // Returns only after the callback has stored a code.
        TestSupport.waitFor(() -> result[0] != null);
    }

    @Test
    public void serverFieldsArriveDecoded() throws Exception {
        preOrder("至尊卡");
        assertEquals(1, result[0]);
        PreOrderInfo info = (PreOrderInfo) result[1];
        assertEquals("至尊卡", info.getProductName());
        assertEquals("玩家 甲", info.getPlayerName());
        assertEquals("s 1", info.getServerNum());
    }

    @Test
    public void refusedPreOrderGivesServerMessage() throws Exception {
        // This product name is not in the server's product list, so the server's refusal message
        // becomes the result object.
        preOrder("no such thing");
        assertEquals(2, result[0]);
        assertEquals("no such product", result[1]);
    }

    @Test
    public void unreachableServerGivesFailureText() throws Exception {
        // With the server unreachable, the result carries the handler's own failure text instead
        // of a server message.
        TestSupport.unreachable(() -> preOrder("至尊卡"));
        assertEquals(2, result[0]);
        assertEquals("下单失败", result[1]);
    }
}
