/*
 * Runs an in-game SMS purchase dialog. A purchase point id picks the reward, the pay code and the
 * use limit, and MessState steps from confirmation through sending to success or failure.
 * setMessageBuy opens the UI and restores the saved counters. The game loop then calls Buying,
 * which draws the status text and polls the SmsSDK instance until the send ends, while YesKey and
 * NoKey react to the player. Send_OK applies the reward, records the count through the SDK and
 * lowers the remaining-use counter, and loadBuyDate and saveBuyDate keep those counters and the
 * unlock flags in a record store.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import king86.SmsSDK;

public class MessBuy {
    static final int NetGameID = 102;
    static final int NetCPID = 117;
    static final String GameID = "102";
    static final String CPID = "117";

    /**
     * 类的实例化 对象
     */
    static SmsSDK pay = new SmsSDK();
    /**
     * 模式
     */
    private static int mode = 1;
    /**
     * 按购买顺序
     */
    private static int[][] buyMoney = {
            {1, 2, 1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1}};
    /**
     * 每个地方的图片价钱
     */
    private static String[] buyRMB = {"2", "4", "2", "2", "2", "2", "2", "2"};
    /**
     * 剩余次数
     */
    private static int[] buylike =
            {-1, 1, -1, 1, 1, 1, 1, -1};
    private static String[][] messBype = {
            {"02", "01", "06", "03", "03"},
            {"01", "02", "03", "04", "05"}};
    private static int LT_SMS_ID[] =
            {1, 0, 5, 6, 2, 3, 7, 4};
    private static int DoFeeCode[] =
            {1, 2, 3, 4, 4};
    /**
     * Indexed by MessDalogID; YesKey passes the entry to pay.Pay, so purchase point 0 sends "002"
     * and point 7 sends "007".
     */
    private static String PAY_CODE[] = {
            "002", // 原地复活
            "001", // 开启关卡
            "005", // 20000金币
            "006", // 攻击提升
            "008", // 无限耐久
            "003", // 终极武器
            "004", // 无限绝技
            "007" // 无限升级
    };
    /**
     * 各购买点的支付提示
     */
    private static String PAY_TEXT[] = {
            "\u7acb\u523b\u539f\u5730\u6ee1\u72b6\u6001\u590d\u6d3b\uff0c\u5e76\u8d60\u9001\u751f\u547d\u836f\u3001\u80fd\u91cf\u836f\u540410\u4e2a\u3002\u4fe1\u606f\u8d392\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f",
            "\u5f00\u542f\u540e\u7eed\u5173\u5361\uff0c\u5c60\u9b54\u795e\u5668\u9f99\u6e0a\u5251\u7acb\u523b\u89e3\u5c01\uff0c\u5e76\u9001\u751f\u547d\u836f\u3001\u80fd\u91cf\u836f\u540410\u4e2a\u3002\u4fe1\u606f\u8d396\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c6\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f",
            "\u7acb\u5373\u83b7\u5f9720000\u91d1\u5e01\u3002\u4fe1\u606f\u8d392\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f",
            "\u653b\u51fb\u7acb\u523b\u63d0\u53473\u500d\uff0c\u662f\u5426\u5f00\u542f\uff1f\u4fe1\u606f\u8d392\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f",
            "\u6240\u6709\u6b66\u5668\u65e0\u9650\u8010\u4e45\uff0c\u662f\u5426\u83b7\u5f97\uff1f\u4fe1\u606f\u8d392\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f",
            "\u7ec8\u6781\u6b66\u5668\u5c60\u9b54\u5251\uff0c\u9ad8\u653b\u9ad8\u66b4\uff0c\u662f\u5426\u5f00\u542f\uff1f\u4fe1\u606f\u8d392\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f",
            "\u4e24\u9879\u7ec8\u6781\u6280\u80fd\u65e0\u9650\u4f7f\u7528\uff0c\u662f\u5426\u83b7\u5f97\uff1f\u4fe1\u606f\u8d392\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f",
            "\u4e3b\u89d2\u7acb\u523b\u98de\u534710\u7ea7\uff0c\u662f\u5426\u63d0\u5347\uff1f\u4fe1\u606f\u8d392\u5143\uff0c\u9700\u53d1\u90011\u6761\u77ed\u4fe1\uff0c2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09\u3002\u662f\u5426\u652f\u4ed8\uff1f"
    };
    /**
     * 购买点编号
     */
    public static int MessDalogID = -1;
    /**
     * 购买状态
     */
    public static int MessState = 0;

    /**
     * When true, YesKey skips pay.Pay and goes straight to Send_OK, so the reward is granted
     * without sending.
     */
    private boolean MessgeTest = false;
    private final String buyOK;
    private final String buying;
    private final String buyde;
    private final String buyerr;

    public MessBuy() {
        buyOK = "支付成功！请您及时保存游戏，祝您游戏愉快。";
        buying = "正在发送请稍候……";
        buyde = "此功能已经开启，不用再次开启。";
        buyerr = "支付失败，请重试。";
    }

    /**
     * Opens the dialog for purchase point mID unless CheckMessageOpen settles it first. The
     * counters are loaded before buylike is read, so the choice between state 0 and state 1 uses
     * the saved value.
     */
    void setMessageBuy(int mID) {
        if (CheckMessageOpen(mID)) {
            return;
        }
        // Point 1 uses its own "OpenGate" screen, and Exit removes the screen by the same test on
        // MessDalogID.
        if (mID == 1) {
            UIScreen.InitUI("OpenGate");
        } else {
            UIScreen.setIfNumber("MessState", mID);
            UIScreen.InitUI("MessBuyUI");
        }
        pay.InitBankMoney();
        loadBuyDate();
        Game.UM.setTextReset();
        MessDalogID = mID;
        // buylike holds the remaining uses per point: -1 never runs out, a positive count is
        // lowered on each success, and 0 opens in state 1, which only shows the already-enabled
        // text.
        if (buylike[MessDalogID] == 0) {
            MessState = 1;
        } else {
            MessState = 0;
        }
        MessShoping = true;
    }

    /**
     * Reads buyMoney, not buylike: the number of successful sends a point needs in the current
     * mode. With mode 1 every point needs 1; in mode 0, point 1 would need 2.
     */
    private int get_buylike(int PayID) {
        return buyMoney[mode][PayID];
    }

    /**
     * Called from the game loop; it does nothing until setMessageBuy sets MessShoping, and nothing
     * again after Exit clears it.
     */
    void Buying() {
        if (MessShoping) {
            MessageMoney();
        }
    }

    /**
     * Restores buylike and the purchase flags on Data from the record "BUY_" plus the save name.
     */
    public void loadBuyDate() {
        try {
            byte[] date =
                    Data.ReadRecordStore("BUY_" + Data.SaveName);
            DataInputStream input =
                    new DataInputStream(new ByteArrayInputStream(date));
            // The field order (eight ints, one boolean, one int, three booleans) must match
            // saveBuyDate exactly, or every later field is read from the wrong bytes.
            for (int z = 0; z < buylike.length; z++) {
                buylike[z] = input.readInt();
            }
            Data.isBuyOpenGate = input.readBoolean();
            Data.WeaponAttack = input.readInt();
            Data.LimitlessRepair = input.readBoolean();
            Data.GetToMo = input.readBoolean();
            Data.OpenLimitlessSkill = input.readBoolean();
            input.close();
            date = null;
            input = null;
        } catch (Exception e) {
            Data.out("BUY_" + Data.SaveName + ":" + e.toString());
        }
    }

    /**
     * Serialises the same fields in the same order as loadBuyDate and writes them under the same
     * record name.
     */
    public void saveBuyDate() {
        byte[] date = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            for (int z = 0; z < buylike.length; z++) {
                data.writeInt(buylike[z]);
            }
            data.writeBoolean(Data.isBuyOpenGate);
            data.writeInt(Data.WeaponAttack);
            data.writeBoolean(Data.LimitlessRepair);
            data.writeBoolean(Data.GetToMo);
            data.writeBoolean(Data.OpenLimitlessSkill);

            date = bytes.toByteArray();
            bytes.close();
            data.close();
            bytes = null;
            data = null;
        } catch (Exception e) {
            Data.out("BUY_" + Data.SaveName + ":" + e.toString());
        }
        Data.WriteRecordStore("BUY_" + Data.SaveName, date);
    }

    /**
     * Declining point 0 (the revive offer) ends the game after the dialog closes.
     */
    private void NO() {
        Exit();
        switch (MessDalogID) {
            case 0:
                Game.gameOver();
                break;
        }
    }

    /**
     * Resets the dialog state, removes the screen opened for MessDalogID and clears the input and
     * text flags that the dialog used.
     */
    public void Exit() {
        MessState = 0;
        MessShoping = false;
        Game.UM.setTextReset();
        Game.resetKey(0);
        if (MessDalogID == 1) {
            UIScreen.RemoveUI("OpenGate");
        } else {
            UIScreen.RemoveUI("MessBuyUI");
        }
        Game.IsShowWord = false;
        Game.CloseAllKey = false;
        Data.PressAttack = false;
        Game.ShowMoneyText = false;
    }

    /**
     * Grants the reward for MessDalogID, then updates the SDK count, the remaining-use counter and
     * the hero bag, and ends in state 3 so the success text is drawn.
     */
    private void Send_OK() {
        switch (MessDalogID) {
            case 0:
                Data.AddHP(Data.HeroSelect, Data
                        .getMaxHP(Data.HeroSelect));
                Data.AddMP(Data.HeroSelect, Data
                        .getMaxMP(Data.HeroSelect));
                // Revive: refills HP and MP, switches the hero actor back with mode 15, clears the
                // death flags and adds 10 each of items 104 and 115.
                Game.act[Game.HeroPoint].ChangeToActor(
                        Game.act[Game.HeroPoint].Type, 15);
                Game.IsHeroDie = false;
                GameCanvas.BufferDie = null;
                Data.setHEROBAG_ADD(104, 10);
                Data.setHEROBAG_ADD(115, 10);
                break;
            case 1:
                Data.isBuyOpenGate = true;
                Game.BuyOpenGateSaleItem = true;
                break;
            case 2:
                // 获得20000金币
                Data.AddMoney(20000);
                break;
            case 3:
                Data.WeaponAttack = 3;
                break;
            case 4:
                Data.LimitlessRepair = true;
                break;
            case 5:
                Data.GetToMo = true;
                // Applies at once: with hero type 36 in main state 7 it spawns actor 33 one layer
                // above and turns the hero into type 35; otherwise, on menu 3, it swaps the
                // visible "HuoDe" and "KaiQi" keys.
                if (Game.act[Game.HeroPoint].Type == 36 && Game.MainState == 7) {
                    Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0,
                            false, 0, 0,
                            Game.act[Game.HeroPoint].Layer + 1);
                    Game.act[Game.HeroPoint].ChangeToActor(35, 0);
                } else if (UIScreen.getIfNumber("Menu") == 3) {
                    UIScreen.FindUIKey("HuoDe").setVisible(true);
                    UIScreen.FindUIKey("KaiQi").setVisible(false);
                }

                break;
            case 6:
                Data.OpenLimitlessSkill = true;
                break;
            case 7:
                Data.AddHeroLv(Game.HeroPoint, 10);
                break;
        }
        // Stores the required count as sent and saves it, so a later YesKey on this point finds
        // nothing left to pay.
        pay.setSendOkLike(get_buylike(MessDalogID));
        pay.saveBankMoney(pay.getSendOkLike());
        // Only positive counters go down, so -1 stays unlimited and 0 never goes negative.
        if (buylike[MessDalogID] > 0) {
            buylike[MessDalogID]--;
        }
        Data.saveHeroBag(Game.saveItem);
        Game.UM.setTextReset();
        MessState = 3;
    }

    /**
     * Returns true when the dialog must not open. Point 0 with the gate not bought refills MP and
     * HP for free, and point 1 once the gate is bought needs no purchase.
     */
    private boolean CheckMessageOpen(int moneyID) {
        switch (moneyID) {
            case 0:
                if (!Data.isBuyOpenGate) {
                    Data.AddMP(Data.HeroSelect, Data
                            .getMaxMP(Data.HeroSelect));
                    Data.AddHP(Data.HeroSelect, Data
                            .getMaxHP(Data.HeroSelect));
                    return true;
                }
                break;
            case 1:
                if (Data.isBuyOpenGate) {
                    return true;
                }
                break;
        }
        return false;
    }

    void FromURL(int Num) {
        switch (Num) {
            case 0:
                break;
        }
    }

    /**
     * Confirm key. In state 0 it pays or grants, in state 4 (failure) it returns to state 0 so the
     * player can retry, and in state 5 it closes the dialog.
     */
    void YesKey() {
        switch (MessState) {
            case 0:
                // Sends only while the sent count is below the requirement. Needing 1 with 0 sent
                // gives 1 > 0, so it pays and waits in state 2. With 1 already sent it gives 0, so
                // it grants directly.
                if ((get_buylike(MessDalogID) - pay.getSendOkLike()) > 0 && !MessgeTest) {
                    pay.Pay(PAY_CODE[MessDalogID]);
                    MessState = 2;
                } else {
                    Send_OK();
                    MessState = 3;
                }
                Game.UM.setTextReset();
                break;
            case 4:
                MessState = 0;
                Game.UM.setTextReset();
                Game.resetKey(3);
                break;
            case 5:
                Exit();
                break;
        }
    }

    /**
     * Cancel key. In state 5, a hero of non-zero type in main state 7 spawns actor 33 and reverts
     * to type 0 before the dialog closes; every other state just closes it.
     */
    void NoKey() {
        switch (MessState) {
            case 5:
                if (Game.act[Game.HeroPoint].Type != 0) {
                    if (Game.MainState == 7) {
                        Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0,
                                false, 0, 0,
                                Game.act[Game.HeroPoint].Layer + 1);
                        Game.act[Game.HeroPoint].ChangeToActor(0, 0);
                    }
                }
                break;
        }
        Exit();
    }

    /**
     * Draws the text for the current state, but only while Game.IsShowWord is set. In state 2 it
     * also polls the SDK.
     */
    private void MessageMoney() {
        if (Game.IsShowWord) {
            switch (MessState) {
                case 0:
                    break;
                case 1:
                    Game.UM.DarwText(Game.g2,
                            "此功能已经开启，不用再次开启。");
                    break;
                case 2:
                    Game.UM.DarwText(Game.g2,
                            "正在发送请稍候……");
                    // The SDK is queried only after the sending text has finished drawing and
                    // pay.Messaging() reports the send is over.
                    if (Game.UM.isDarwTextEnd()) {
                        if (!pay.Messaging()) {
                            if (pay.getMessageState() == 0) {
                                // A send with message state 0 grants the reward once enough sends
                                // are counted. Short of that, it saves the partial count and
                                // returns to state 0 for the next send. Any other message state
                                // moves to the failure text in state 4.
                                if (pay.getSendOkLike() >= get_buylike(MessDalogID)) {
                                    Send_OK();
                                } else {
                                    MessState = 0;
                                    pay.saveBankMoney(pay.getSendOkLike());
                                }
                            } else {
                                MessState = 4;
                                Game.UM.setTextReset();
                            }
                        }
                    }
                    break;
                case 3:
                    Game.UM.DarwText(Game.g2,
                            "支付成功！请您及时保存游戏，祝您游戏愉快。");
                    break;
                case 4:
                    Game.UM.DarwText(Game.g2,
                            "支付失败，请重试。");
                    break;
                case 5:
                    Exit();
                    break;
            }
        }
    }
    /**
     * Set by setMessageBuy and cleared by Exit; Buying does its work only while it is true.
     */
    boolean MessShoping = false;

}
