# battle: field, HUD, effects (BaseBattle.json loads 'battle' and 'heroes'; the map is loaded by its name)
for n in range(1, 6):
    add('map%d' % n, ('map%d' % n, 800, 480, 1, 'bg', None, 'rect'))
H = ['HuangZhong', 'ZhangFei', 'GuanYu', 'ZhaoYun', 'ZhuGeLiang', 'SunShangXiang', 'LiuBei']
E = [('EMP_Blockoff', 'item', 'rect'), ('EMP_Inspire', 'item', 'oval'),
     ('EMP_HP_recovery', 'mark', 'rect'), ('EMP_Fury', 'effect', 'oval'),
     ('EMP_Dizzy', 'token', 'rect'), ('EMP_Deceleration', 'ui', 'oval'),
     ('EMP_ExtraFood', 'gold', 'rect')]
S = ['SHUFarmer', 'SHUArcher', 'SHUDrummer', 'SHUInfantry',
     'SHUKnight', 'SHUHeavyArmor', 'SHUWizard', 'SHUCatapult']
add('battle',
    # fort, fog, intro
    *[('city%d%s' % (n, s), 180, 420, 1, 'ui' if s else 'panel', None, 'rect') for n in range(3) for s in ('', 'Snow')],
    ('cloudMax', 543, 480, 1, 'dim', None, 'rect'), ('windZGL', 80, 60, 6, 'white', None, 'frames'),
    *[('Rtitle%d' % n, 300, 60, 1, 'title', None, 'rect') for n in range(1, 9)],
    ('RtitleInfinite', 300, 60, 1, 'title', None, 'rect'),
    *[('c%d' % n, 100, 50, 1, 'ui', None, 'rect') for n in range(1, 9)],
    ('Ready', 240, 60, 1, 'glow', None, 'rect'), ('Start', 190, 60, 1, 'glow', None, 'rect'),
    ('lightflash', 456, 480, 1, 'light', None, 'oval'), ('effectFire', 40, 40, 4, 'effect', None, 'frames'),
    ('movechecker_on', 75, 75, 1, 'mark', None, 'rect'), ('selected', 75, 75, 1, 'light', None, 'rect'),
    ('waveBAR', 120, 40, 1, 'ui', None, 'rect'),
    # HUD (layout images and buttons)
    ('enemybar_full', 240, 14, 1, 'bar', None, 'rect'), ('flag', 24, 30, 1, 'wei', None, 'rect'),
    ('imgHPbarFull', 16, 190, 1, 'mark', None, 'rect'), ('farmerIco', 30, 30, 1, 'gold', None, 'oval'),
    ('mp1', 46, 12, 1, 'glow', None, 'rect'), ('mp2', 46, 12, 1, 'glow', None, 'rect'),
    ('mp3', 46, 12, 1, 'glow', None, 'rect'), ('mpMax', 150, 24, 1, 'light', None, 'rect'),
    button('btnPause', 56, 44, 'II'), button('btnDown', 40, 36, 'v'),
    ('KongMingLight', 60, 80, 4, 'light', None, 'frames'), button('btnKongMing', 36, 52, 'Lamp'),
    # soldiers' bars and badges
    ('HPempyt', 6, 40, 1, 'dim', None, 'rect'), ('HPfull', 6, 40, 1, 'bar', None, 'rect'),
    ('buffIcon', 30, 30, 1, 'hero', None, 'oval'), ('lvIcon', 34, 18, 1, 'ui', None, 'rect'),
    *[('buff%d' % n, 14, 14, 1, 'white', None, 'rect') for n in range(1, 11)],
    ('noHurt', 30, 30, 1, 'mark', None, 'oval'), ('Dizzy', 40, 20, 4, 'star', None, 'frames'),
    *[('%s%d' % (s, n), 40, 40, 1, 'shu', None, 'rect') for s in S for n in (1, 2, 3)],
    # food, items, tokens
    ('product_number_bar', 90, 30, 1, 'gold', None, 'rect'), ('product_number_bar_flash', 90, 30, 1, 'white', None, 'rect'),
    ('imgFuryUP', 60, 60, 1, 'effect', None, 'oval'), ('Rock', 70, 60, 1, 'ui', None, 'oval'),
    *[(e, 80, 80, 1, c, None, k) for e, c, k in E], *[('get' + e, 80, 50, 1, c, None, 'rect') for e, c, _ in E],
    ('empflashsmall', 80, 120, 1, 'glow', None, 'oval'), ('empShadow', 40, 12, 1, 'dim', None, 'oval'),
    button('yuanbao_small', 40, 30, 'T'), *[('yuanbao_%d' % n, 20, 20, 1, 'token', None, 'oval') for n in (1, 2, 3, 5)],
    ('jp_cdRed', 66, 66, 1, 'bar', None, 'oval'), ('jp_cdBlack', 66, 66, 1, 'dim', None, 'oval'),
    # weather
    ('rain_thick', 4, 30, 1, 'white', None, 'rect'), ('rain_long', 3, 40, 1, 'white', None, 'rect'),
    ('rain_normal', 3, 24, 1, 'white', None, 'rect'), ('rain_ground', 20, 6, 1, 'white', None, 'oval'),
    ('Lightning', 80, 400, 7, 'light', None, 'frames'),
    # soldiers' shots and hits
    ('ArrowNormal', 40, 8, 1, 'white', None, 'rect'), ('ArrowAll', 40, 8, 1, 'glow', None, 'rect'),
    ('ArrowThrough', 40, 8, 1, 'light', None, 'rect'), ('ArrowDeceleration', 40, 8, 3, 'token', None, 'frames'),
    ('ArrowShadow', 40, 6, 1, 'dim', None, 'oval'), ('Explosion', 80, 80, 6, 'effect', None, 'frames'),
    ('SHUInfantryExplosion', 60, 70, 1, 'shu', None, 'rect'), ('infantry', 80, 90, 5, 'effect', None, 'frames'),
    ('squelch', 90, 110, 5, 'effect', None, 'frames'), ('HeavyArmorMiss', 50, 20, 4, 'white', None, 'frames'),
    ('KnightAssault', 60, 60, 4, 'effect', None, 'frames'),
    ('CatapultShuSoliderRock', 24, 24, 1, 'ui', None, 'oval'), ('CatapultShuSoliderRockLv3', 24, 24, 1, 'effect', None, 'oval'),
    *[(r, 80, 60, 4, 'effect', None, 'frames') for r in ('CatapultShuSoliderRockEnd', 'CatapultShuSoliderRockLv3End',
                                                          'CatapultShuSoliderRock1', 'CatapultShuSoliderRock2',
                                                          'CatapultShuSoliderRock3')],
    ('mFireRockAnimatedSpriteEndLv3', 60, 60, 4, 'effect', None, 'frames'),
    ('WizardShuSoliderLightning', 150, 75, 4, 'light', None, 'frames'), ('WizardShuSoliderIce1', 40, 40, 3, 'token', None, 'frames'),
    ('WizardShuSoliderIce2', 60, 90, 4, 'token', None, 'frames'), ('WizardShuSoliderPoison', 75, 30, 4, 'mark', None, 'frames'),
    # enemy smoke
    *[(r, 75, 75, n, 'ui', None, 'frames') for r, n in (('WeiSmoke', 6), ('WeiSmokeEnd', 4), ('WeiSmoke_Shadow', 6),
                                                          ('WeiSmoke_ShadowEnd', 4))],
    # heroes' skill effects
    ('HuangZhong_Arrow', 60, 10, 1, 'hero', None, 'rect'), ('HuangZhong_ArrowShadow', 60, 6, 1, 'dim', None, 'oval'),
    ('ZhangFei_Roar', 100, 80, 6, 'hero', None, 'frames'), ('ZhangFei_Skull', 200, 200, 1, 'enemyhero', None, 'oval'),
    ('SunShangXiang_Ice', 75, 75, 6, 'token', None, 'frames'), ('SunShangXiang_IceTop', 75, 120, 14, 'token', None, 'frames'),
    ('LiuBei_Fire', 75, 100, 10, 'effect', None, 'frames'), ('ZhaoYun_Rock', 40, 40, 1, 'ui', None, 'oval'))
# heroes: HUD head, skill buttons, talk and banner pictures; the enemy heroes' name plates
add('heroes', ('generalAbilityBar', 220, 40, 1, 'panel', None, 'rect'), ('dialogBg', 800, 161, 1, 'panel', None, 'rect'),
    *[(h + 'Head', 70, 70, 1, 'hero', None, 'oval') for h in H],
    *[button('%s%d' % (h, n), 70, 70, '%s%d' % (h[:2], n)) for i, h in enumerate(H) for n in range(5 * i, 5 * i + 5)],
    *[('%s%dTitle' % (h, n), 300, 50, 1, 'hero', None, 'rect') for i, h in enumerate(H)
      for n in (5 * i, 5 * i + 1)],
    *[(h + '_Pic', 250, 300, 1, 'hero', None, 'rect') for h in H],
    *[(h + '_Name', 160, 40, 1, 'hero', None, 'rect') for h in H],
    *[(w + '_Name', 160, 40, 1, 'enemyhero', None, 'rect')
      for w in ('Wu_ShiA1', 'WeiWarrior', 'Wu_CaoRen3', 'Wu_CaoCun4', 'Wu_ZhouYu5', 'WeiWenguan', 'Wu_SiMaYi7', 'Wu_DengAi8')])
# tutorial pages (HelpScene.json)
add('battlehelp', ('helpBlureBar', 800, 90, 1, 'dim', None, 'rect'), ('bgHelpMask', 400, 240, 1, 'dim', None, 'rect'),
    *[('help%d' % n, 560, 34, 1, 'panel', None, 'rect') for n in range(1, 27) if n not in (20, 25)],
    ('help_Suicide', 560, 34, 1, 'panel', None, 'rect'),
    ('helpUseYuanBaoEMP', 560, 34, 1, 'panel', None, 'rect'),
    ('helpUseYuanBaoSkill', 560, 34, 1, 'panel', None, 'rect'),
    button('help6redcircle', 75, 75, 'Skill'), ('hand_for_help', 50, 60, 1, 'white', None, 'oval'),
    ('hand_for_help2', 60, 50, 1, 'white', None, 'oval'), ('Arrow_for_help', 60, 40, 1, 'light', None, 'rect'),
    ('Merge_plus', 30, 30, 1, 'light', None, 'oval'))
# results: win, lose, survival, unlocks, the end (their layouts load 'battleresult')
add('battleresult', button('resNext', 150, 50, 'Next'), button('resReplay', 150, 50, 'Replay'),
    button('resMenu', 150, 50, 'Menu'), button('resSoldiers', 150, 50, 'Soldiers'), button('resRank', 150, 50, 'Rank'),
    button('resResume', 200, 50, 'Resume'), button('resShare', 150, 50, 'Share'),
    ('passTitle', 400, 60, 1, 'title', None, 'rect'), ('goTitle', 400, 60, 1, 'title', None, 'rect'),
    ('Pausetitle', 300, 60, 1, 'title', None, 'rect'),
    ('try_hard', 200, 40, 1, 'ui', None, 'rect'), ('Good', 200, 40, 1, 'ui', None, 'rect'),
    ('Perfect', 200, 40, 1, 'glow', None, 'rect'), ('level_up', 120, 60, 1, 'mark', None, 'rect'),
    ('resStar', 70, 70, 1, 'star', None, 'oval'), ('resStarNow', 80, 80, 1, 'light', None, 'oval'),
    ('resGold', 50, 50, 1, 'gold', None, 'oval'), ('resToken', 50, 50, 1, 'token', None, 'oval'),
    ('gameoverbluebar', 800, 60, 1, 'ui', None, 'rect'),
    *[('gameover%02d' % n, 560, 30, 1, 'panel', None, 'rect') for n in range(1, 12)],
    ('help25', 560, 40, 1, 'panel', None, 'rect'),
    ('unLockInfinite', 600, 40, 1, 'token', None, 'rect'),
    ('newbest', 150, 40, 1, 'glow', None, 'rect'), ('resFlag', 40, 50, 1, 'wei', None, 'rect'),
    ('imgTobecontinued', 400, 60, 1, 'title', None, 'rect'),
    ('imgAll_clear_title', 500, 80, 1, 'title', None, 'rect'))
# soldiers' pictures: unlocks (BattleActivationScene) and tutorials
add('soldierinfo', ('UnlockedTitle', 250, 50, 1, 'glow', None, 'rect'),
    ('UnlockedMessage', 470, 40, 1, 'panel', None, 'rect'),
    *[(s + 'Info', 200, 220, 1, 'shu', None, 'rect') for s in S],
    *[(s + 'InfoName', 150, 40, 1, 'shu', None, 'rect') for s in S],
    *[(s + 'InfoMessage', 420, 30, 1, 'panel', None, 'rect') for s in S[1:]])
# the soldier's upgrade/sell ring (BattleEditDefenderScene.json; the ShuHurt and SoliderLV helps open it)
add('battleedit', button('Sellicon', 70, 70, 'Sell'), button('SHUSkill', 70, 70, 'Up'), ('editMask', 400, 240, 1, 'dim', None, 'rect'),
    ('sellbar', 74, 22, 1, 'panel', None, 'rect'), ('LVUPCost_bar', 74, 22, 1, 'panel', None, 'rect'),
    ('mask', 70, 70, 1, 'dim', None, 'rect'), ('no', 40, 40, 1, 'bar', None, 'oval'),
    *[('skiilLV_bar%d' % n, 78, 14, 1, 'mark', None, 'rect') for n in (1, 2, 3)],
    ('jp_imgarrowUP', 20, 24, 1, 'mark', None, 'rect'), ('jp_imgHP', 30, 24, 1, 'bar', None, 'rect'),
    ('lvCountBg', 90, 26, 1, 'panel', None, 'rect'))
