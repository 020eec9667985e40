package main;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods
{

  final byte[] JingMaiSkillsID;
  final byte[] JingMaiPoint;
  byte JingMaiFrame;
  int HeroPoint;
  int JingMaiselect;
  int SpriteKEY_ID;
  int[] keyhelpNumber;
  boolean isHelpMessge;
  int keyhelpFrame;
  boolean KeyAction;
  int setScriptID;
  private Game game;

void HeroToSuperMan(int x, int y)
  {
    showUImuster(0, 0, 12, 100);

    showUImuster(0, 0, 12, 66);
    showUImuster(0, 0, 12, 67);
    showUImuster(0, 0, 12, 68);

    //金币
    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
    //等级
    Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(Data.HeroSelect), x + 92, y + 218, 7, 7, 2, -1);
    //当前境界
    TextUtil.renderTextFull(Game.g2, Data.getMakeManName(Data.MakeManLV), x + 34 + (85 - MyFont.stringWidth(Data.getMakeManName(Data.MakeManLV))>>1), y + 82 + (26 - MyFont.setFontHeight>>1), 13428728, 1382466, 20);

    if (Data.MakeManLV + 1 < Text.getMakeManName().length)
    {
      ToSuperManList(Game.g2, Text.getMakeManName(), x + 125, y + 88, 75, 79);

      String memssage = Text.UsualText[103] + Data.getMakeManName(Data.MakeManLV + 1 + getListTextID()) + 
        Text.UsualText[104] + Data.getMakeManName(Data.MakeManLV + getListTextID()) + 
        Text.UsualText[105] + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID());
      if (Data.MakeManLV + getListTextID() == 9) {
        memssage = memssage + Text.UsualText[106];
      }
      memssage = memssage + Text.UsualSign[4];

      DrawStringRectAction_V(memssage, x + 124, y + 184, 77, 49, 13428728);
    }
  }

  void HeroToSuperManAbout() {
    if (Game.DO_KEY(65536)) {
      Game.rightState /= 10;
    } else if (Game.DO_KEY(49184))
    {
      if (Data.getHEROBAG_NUM(Data.SettingRes_JinDanID) >= Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID()))
      {
        if (Data.MakeManLV >= Data.MakeManLV + getListTextID())
        {
          if (Data.MakeManLV + getListTextID() == 6)
          {
            game.quitSecondMenu();
            Data.DuJie = true;
            Data.MakeManLV += 1;
            Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV + getListTextID()), -1);

            return;
          }

          Data.MakeManLV += 1;
          Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV + getListTextID()), -1);

          setHelpMessge(Text.UsualText[107] + Data.getMakeManName(Data.MakeManLV) + 
            Text.UsualText[108]);

          if (Data.MakeManLV + 1 >= Text.getMakeManName().length)
            Game.rightState /= 10;
         }
        else
        {
          setHelpMessge(Text.UsualText[109]);
        }
      }
      else
      {
        setHelpMessge(Text.UsualText[110]);
      }
      resetSttringRectAction();
    }
  }

  void HeroToSuperManAbout(int x, int y)
  {
    showUImuster(0, 0, 12, 60);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);

    Paint.DrawBoxes(Game.g2, x + 32, y + 56, 176, 190, new int[] { 2072249, 2312811, 
      2072249, 2312811 });

    StringBuffer memssage = new StringBuffer();

    memssage.append(Text.UsualText[111] + "<" + Data.getMakeManName(Data.MakeManLV) + ">" + Text.UsualText[112]);
    memssage.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV));
    memssage.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV));
    memssage.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV));
    memssage.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV));

    memssage.append("\n" + Text.UsualText[113] + "<" + Data.getMakeManName(Data.MakeManLV + 1 + getListTextID()) + ">" + Text.UsualText[112]);
    memssage.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV + 1 + getListTextID()));
    memssage.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV + 1 + getListTextID()));
    memssage.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV + 1 + getListTextID()));
    memssage.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV + 1 + getListTextID()));

    memssage.append("\n" + Text.UsualText[114] + "<" + Data.getMakeManName(Data.MakeManLV + getListTextID()) + ">" + Text.UsualText[108]);
    memssage.append("\n" + Text.UsualText[115] + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID()) + 
      Text.UsualText[116] + "(" + Data.getHEROBAG_NUM(Data.SettingRes_JinDanID) + "/" + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID()) + ")");

    if (Data.MakeManLV + getListTextID() == 9) {
      memssage.append("\n" + Text.UsualText[117]);
    }
    memssage.append("\n" + Text.UsualText[102]);

    DrawStringRectAction_V(memssage.toString(), x + 32 + 5, y + 56 + 5, 166, 180, 13428728);
  }

  void JingMai()
  {
    if (Game.DO_KEY(65536)) {
      game.quitSecondMenu();
    } else if (Game.DO_KEY(49184))
    {
      byte skillID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
      int s = Data.isHeroHelpMagicStudy(Data.HeroSelect, skillID);
      if (s >= 0)
      {
        if (Data.getHeroHelpMagicLv(Data.HeroSelect, s) < 2) {
          Game.rightState *= 10;

          if (Task.getState(0) == 2) {
            RemoveBroadcast();
            addBroadcast(Text.UsualText[162], -1);
          }
        } else {
          setHelpMessge(Text.UsualText[152]);
        }
      }
    }
    else {
      byte temp;
      if (Game.DO_KEY(5140)) {
        do
        {
          JingMaiselect -= 1;
          if (JingMaiselect < 0) {
            JingMaiselect = JingMaiPoint.length - 1;
          }
          temp = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
        }while (Data.isHeroHelpMagicStudy(Data.HeroSelect, temp) < 0);

      }
      else if (Game.DO_KEY(10560)) {
        do
        {
          JingMaiselect += 1;
          if (JingMaiselect > JingMaiPoint.length - 1) {
            JingMaiselect = 0;
          }
          temp = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
        }while (Data.isHeroHelpMagicStudy(Data.HeroSelect, temp) < 0);
      }
    }
  }

  void JingMai(int x, int y)
  {
    showUImuster(0, 0, 12, 100);

    showUImuster(0, 0, 12, 130);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 174, y + 234, 7, 7, 2, -1);

    byte skillID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
    int s = Data.isHeroHelpMagicStudy(Data.HeroSelect, skillID);
    StringBuffer memssage = new StringBuffer(Text.UsualText[79]);
    if (s >= 0)
    {
      memssage.delete(0, memssage.length());
      memssage.append(Data.getHelpSkillsAbout(Data.HeroSelect, s));
      memssage.append(Text.UsualText[47]);
      memssage.append(Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, s));
      memssage.append(Text.UsualSign[4]);
    }

    DrawStringRectAction_V(memssage.toString(), x + 124, y + 90, 76, 154, 0);

    JingMai_Father(x, y);

    if (Game.rightState == 50) {
      String skillname = Data.getHelpSkillsName(skillID);
      renderYesNO("是否" + Text.UsualText[164] + "0xff0000" + skillname + "^" + Text.UsualSign[6], "是", "否", 0);
    }
  }

  void JingMai_son()
  {
    switch (renderYesNO("?", "?", "?", 1))
    {
    case 1:
      {
        int s = Data.isHeroHelpMagicStudy(Data.HeroSelect, JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
        short money = Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
        if (Data.isMoney(money) && Data.getHeroHelpMagicLv(Data.HeroSelect, s) < 2) {
          Data.SubMoney(money);
          Data.setHeroHelpMagicLv(Data.HeroSelect, s);
          if (Task.getState(0) == 2) {
            RemoveBroadcast();
            Task.setState(0, 3);
          }
          Game.act[Game.HeroPoint].gotoState(56, true);
          game.quitSecondMenu();
          break;
        }
        setHelpMessge("金币" + Text.UsualText[153]);
        Game.rightState /= 10;
        break;
      }
    case 2:
      JingMaiFrame = 0;
      ResetRenderbox();
      resetSttringRectAction();
      Game.rightState /= 10;
      if (Task.getState(0) == 2) {
        RemoveBroadcast();
        addBroadcast(Text.UsualText[161], -1);
      }
      break;
    default:
      break;
    }
  }

  void KeyHelp()
  {
    if (KeyAction) {
      int x;
      int y;
      for (int i = 0; i < keyhelpNumber.length; i++)
        if (keyhelpNumber[i] > 0) {
          x = (Game.act[SpriteKEY_ID].Xpos >> 8) - Game.CameraX;
          y = (Game.act[SpriteKEY_ID].Ypos >> 8) - Game.CameraY;
          if (SpriteKEY_ID == Game.HeroPoint) {
            switch (keyhelpNumber[i]) {
            case 3:
              x += Game.act[HeroPoint].GreenBox[0];
              y += Game.act[HeroPoint].GreenBox[1] / 2;
              break;
            case 4:
              x += Game.act[HeroPoint].GreenBox[2];
              y += Game.act[HeroPoint].GreenBox[1] / 2;
              break;
            case 1:
              y += Game.act[HeroPoint].GreenBox[1];
              break;
            case 2:
            default:
              y += Game.act[HeroPoint].GreenBox[1];
            }
          }
          else {
            y += Game.act[SpriteKEY_ID].GreenBox[1];
          }

          if (keyhelpFrame % 6 < 3)
            DrawUImuster(x, y, 17, (keyhelpNumber[i] - 1) * 2);
          else {
            DrawUImuster(x, y, 17, (keyhelpNumber[i] - 1) * 2 + 1);
          }
        }
      keyhelpFrame += 1;

      if ((Game.ScriptAction) && (setScriptID != -1) && (!isHelpMessge)) {
        String key_Errmessage = "";
        switch (Game.ScriptDate[setScriptID][2])
        {
        case 6:
          if (Game.key_7_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[15];
          break;
        case 7:
          if (Game.key_9_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[17];
          break;
        case 3:
          if (Game.keyLeft_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[5];
          break;
        case 4:
          if (Game.keyRight_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[6];
          break;
        case 2:
          if (Game.keyDown_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[4];
          break;
        case 1:
          if (Game.keyUp_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[3];
          break;
        case 5:
          if (Game.keyFire_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[7];
          break;
        case 8:
          if (Game.key_0_Super(true)) {
            Game.ScriptDate[setScriptID][7] = 99;
            setKeyHelpNumber(-1, -1);
            setScriptID = -1;
            return;
          }
          key_Errmessage = Text.getErrKeyMessge()[8];
        }

        if (Game.s_iKeyCode != 0) {
          setHelpMessge(Text.UsualText[82] + key_Errmessage);
          Game.resetKey(0);
        }
      }
    }
  }

  int NameToActorID(String name)
  {
    for (int i = 0; i < Text.ActorName.length; i++)
      if (name.equals(Text.ActorName[i]))
      {
        Data.out("set speak to npc " + name + " ID=" + i);

        for (int j = Game.sc.StoryActorBeganID; j < Game.sc.StoryActorEndID; j++) {
          if ((Game.act[j] != null) && (Game.act[j].Virtue[3]))
          {
            if (Game.act[j].IndexID == i)
            {
              Data.out("set speak to npc ID=" + i + "---OK");
              return j;
            }
          }
        }
      }
    return -1;
  }

  int NameToBianQingID(String name)
  {
    for (int i = 0; i < Text.BianQingType.length; i++)
      if (name.equals(Text.BianQingType[i]))
      {
        Data.out("set speak to Type " + name + "-ID=" + i + "---OK");
        return i;
      }
    return -1;
  }

  int NameToImage(String name)
  {
    int imageID = -1;
    if (name.equals(Text.ActorName[0]))
     imageID = 43;
    else if (name.equals(Text.ActorName[6]))
     imageID = 48;
    else if (name.equals(Text.ActorName[7]))
      imageID = 49;
    else if (name.equals(Text.ActorName[9]))
      imageID = 64;
    else if (name.equals(Text.ActorName[32]))
      imageID = 63;
    else if (name.equals(Text.ActorName[34]))
      imageID = 65;
    else if (name.equals(Text.ActorName[35])) {
      imageID = 66;
    }
    return imageID;
  }

  void NewResAbout() {
    if (Game.DO_KEY(65536)) {
      game.ShopState /= 10;
    } else if (Game.DO_KEY(49184)) {
      game.ShopState *= 10;
    }
  }

  void NewResAbout(int x, int y)
  {
    showUImuster(0, 0, 12, 100);
    showUImuster(0, 0, 12, 74);
    showUImuster(0, 0, 12, 62);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
    String message = Data.getCreatResAbout(Game.CopyList[getListTextID()]);
    DrawStringRectAction_V(message, x + 42, y + 112, 154, 122, 0);
  }

  void NewResList() {
    if (Game.DO_KEY(65536)) {
      game.quitShop();
    } else if (Game.DO_KEY(49184)) {
      if (Game.CopyList != null) {
        game.ShopState *= 10;
      }
    } else if (Game.DO_KEY(1028)) {
      resetSttringRectAction();
      setUpAction();
    } else if (Game.DO_KEY(2304)) {
      resetSttringRectAction();
      setDownAction();
    }
  }

  void NewResList(int x, int y) {
    showUImuster(0, 0, 12, 100);
    showUImuster(0, 0, 12, 74);
    showUImuster(0, 0, 12, 42);
    showUImuster(0, 0, 12, 75);
    showUImuster(0, 0, 12, 76);

    Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
    if (Game.CopyList != null) {
      NewResList(Game.g2, x + 64, y + 96, 136, 86);
      int itemID = Data.getCreatResID(Game.CopyList[getListTextID()]);
      String message = Data.getResProperty(itemID, 0, true, true, false);
      DrawStringRectAction_V(message, x + 48, y + 194, 144, 50, 0);
    }
  }

  void NewResCreat() {
    int DO_YESNO = renderYesNO(Text.UsualText[125], "是", "否", 1);

    if (DO_YESNO == 1) {
      if (Data.getCreatResOK(Game.CopyList[getListTextID()])) {
        int resselect = Data.getCreatResID(Game.CopyList[getListTextID()]);
        setHelpMessge(Text.UsualText[126] + Text.UsualText[77] + Text.UsualSign[0] + Data.getResName(resselect));
      }
      else {
        setHelpMessge(Text.UsualText[127]);
      }
      game.ShopState /= 10;
    }
    else if (DO_YESNO == 2) {
      game.ShopState /= 10;
    }
  }

  void NewResCreat(int x, int y)
  {
    NewResAbout(x, y);
    renderYesNO(Text.UsualText[125], "是", "否", 0);
  }
}
