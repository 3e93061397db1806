# battle selection (SelectBattleScene), shop (ShopScene, ShopBuyLVChildScene) and store (BaseShopChildScene) ---
HEROES = ['HuangZhong', 'ZhangFei', 'GuanYu', 'ZhaoYun', 'ZhuGeLiang', 'SunShangXiang', 'LiuBei']
SOLDIERS = ['SHUFarmer', 'SHUArcher', 'SHUDrummer', 'SHUInfantry', 'SHUKnight', 'SHUHeavyArmor', 'SHUWizard', 'SHUCatapult']
# EMP pictures in the colours of their icons (card atlas)
EMPS = [('EMP_Blockoff', 'item'), ('EMP_Inspire', 'item'), ('EMP_HP_recovery', 'mark'), ('EMP_Fury', 'effect'),
        ('EMP_Dizzy', 'token'), ('EMP_Deceleration', 'ui'), ('EMP_ExtraFood', 'gold')]

# packed tallest first, so the rows of an atlas waste little
def tall_first(*regions):
    return sorted(regions, key=lambda r: -r[2])


# battle pages: side panels mask the neighbouring pages; checkpoint tile, lock, stars, number
add('select', *tall_first(('selectSide', 152, 480, 1, 'panel', None, 'rect'), ('R9Icon', 300, 240, 1, 'ui', None, 'rect'),
    ('checkPointLock', 40, 48, 1, 'white', None, 'rect'), ('starBg', 110, 28, 1, 'bg', None, 'rect'),
    button('clickCheckPoint', 116, 100, None), ('emptyStar', 34, 34, 1, 'dim', None, 'oval'),
    ('redStar', 22, 24, 1, 'bar', None, 'oval'), ('campaincheckpoint_unchecked', 36, 36, 1, 'dim', None, 'oval'),
    ('campaincheckpoint_checked', 14, 14, 1, 'light', None, 'oval'),
    button('btnArrow', 60, 80, '<'), button('btnBack', 100, 44, 'Back'),
    *[('Rtitle%d' % i, 300, 48, 1, 'title', None, 'rect') for i in range(1, 9)],
    *[('checkPointbg%d' % i, 96, 90, 1, 'ui', None, 'rect') for i in range(1, 9)],
    *[('txt%d' % i, 20, 26, 1, 'title', None, 'rect') for i in range(1, 9)]))

# shop: heads (buttons) in the bottom row, portraits and info panels above, tabs and balances on top
add('shop', *tall_first(('shopBg', 800, 480, 1, 'bg', None, 'rect'), ('pausebg', 800, 480, 1, 'dim', None, 'rect'),
    ('helpBlureBar', 800, 96, 1, 'panel', None, 'rect'), ('help8', 760, 60, 1, 'light', None, 'rect'),
    ('help26', 740, 50, 1, 'light', None, 'rect'), ('hand_for_help', 60, 60, 1, 'white', None, 'oval'),
    ('hand_for_help2', 60, 60, 1, 'white', None, 'oval'),
    ('selectGeneralsBg', 100, 10, 1, 'glow', None, 'rect'), ('generalsCheck', 40, 40, 1, 'mark', None, 'oval'),
    ('EMPBlueLight', 90, 90, 1, 'glow', None, 'rect'), ('SoliderBlueLight', 92, 92, 1, 'glow', None, 'rect'),
    ('gSkillAuto', 64, 22, 1, 'mark', None, 'rect'), ('gSkillDefault', 64, 22, 1, 'ui', None, 'rect'),
    ('btnUnLockAll', 200, 60, 1, 'hero', None, 'rect'), ('EMPgroup_btn', 280, 60, 1, 'item', None, 'rect'),
    ('LVUpbluebar', 180, 60, 1, 'ui', None, 'rect'), ('imgLV', 110, 40, 1, 'ui', None, 'rect'),
    ('imgBuyEMPbg', 70, 44, 1, 'panel', None, 'rect'), ('buyLVPanel', 400, 240, 1, 'panel', None, 'rect'),
    button('gold', 120, 44, 'Buy'), button('btnAdd', 44, 44, '+'), button('btnRemove', 44, 44, '-'),
    button('btnBuy', 170, 50, None), button('btnStoreGold', 100, 36, 'Gold+'),
    button('btnStoreToken', 100, 36, 'Token+'), button('btnBuySoldierLv', 120, 44, 'Buy LV'),
    button('btnGo', 100, 46, 'Go!'), button('btnBuyLV', 140, 46, 'Buy'),
    push('btnGenerals', 100, 40, 'Heroes'), push('btnEMP', 100, 40, 'Purses'), push('btnSolider', 100, 40, 'Soldiers'),
    *[(h, 90, 90, 1, 'hero', h, 'button') for h in HEROES],
    *[(h + '_Pic', 240, 280, 1, 'hero', None, 'rect') for h in HEROES],
    *[(h + '_Name', 130, 34, 1, 'title', None, 'rect') for h in HEROES],
    *[('%s%d' % (h, n), 70, 70, 1, 'effect', None, 'oval') for i, h in enumerate(HEROES) for n in range(5 * i, 5 * i + 5)],
    *[(e + 'Big', 250, 200, 1, c, None, 'rect') for e, c in EMPS],
    *[(str(i), 80, 80, 1, 'shu', s[3:], 'button') for i, s in enumerate(SOLDIERS)],
    *[(s + 'Info', 200, 160, 1, 'shu', None, 'rect') for s in SOLDIERS],
    *[(s + 'InfoName', 150, 34, 1, 'title', None, 'rect') for s in SOLDIERS],
    *[('%s%d' % (s, n), 60, 60, 1, 'effect', None, 'oval') for s in SOLDIERS for n in (1, 2, 3)]))

# in-app store: gold row, token row, double gold, pack
add('shopchild', *tall_first(('shopPanel', 800, 480, 1, 'panel', None, 'rect'), button('btnClose', 50, 40, 'X'),
    ('Gold1', 100, 60, 1, 'gold', None, 'oval'), ('Gold2', 100, 64, 1, 'gold', None, 'oval'),
    ('Gold3', 100, 72, 1, 'gold', None, 'oval'), ('YuanBao1', 130, 60, 1, 'token', None, 'oval'),
    ('YuanBao2', 120, 55, 1, 'token', None, 'oval'), ('YuanBao3', 140, 90, 1, 'token', None, 'oval'),
    ('jp_imgExtra', 70, 24, 1, 'mark', None, 'rect'), ('jp_imgOff', 70, 24, 1, 'effect', None, 'rect'),
    ('buyButton_shop', 130, 40, 1, 'button', None, 'button'), ('buycoinDouble', 160, 55, 1, 'gold', None, 'rect'),
    ('buyPackbar', 300, 44, 1, 'ui', None, 'rect'), ('buyPack', 90, 80, 1, 'item', None, 'rect'),
    ('shopyuanbao', 36, 36, 1, 'token', None, 'oval'), ('shopCoin', 36, 36, 1, 'gold', None, 'oval')))
