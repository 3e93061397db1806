# battle soldiers: the packed sheets the battle loads by id (ShuWaveConfigs.getShuTextureID,
# WeiWaveConfigs.getWeiTextureID); each sheet holds the regions of the soldiers that load it.

# --- own soldiers (blue): <S>LV<tier>_<action>; tier 2 from level 4, tier 3 from level 7 ---
# attack: hit on tile mAttackHurtIndex (farmer 8, others 4), so 10 and 6 tiles; stay/dead 4.
SHU = {  # type: (width, height)
    'SHUFarmer': (56, 66), 'SHUArcher': (60, 70), 'SHUDrummer': (60, 70),
    'SHUInfantry': (62, 72), 'SHUKnight': (150, 85), 'SHUHeavyArmor': (66, 74),
    'SHUWizard': (60, 74), 'SHUCatapult': (105, 75),
}


def shu(kind, tier):
    w, h = SHU[kind]
    if kind == 'SHUInfantry' and tier == 3:
        w, h = 97, 110  # drawn at (-11, -35): a tall tier-3 swordsman
    attack = 10 if kind == 'SHUFarmer' else 6
    regions = [(f'{kind}LV{tier}_stay', w, h, 4, 'shu', None, 'frames'),
               (f'{kind}LV{tier}_attack', w, h, attack, 'shu', None, 'frames'),
               (f'{kind}LV{tier}_dead', w, h, 4, 'dim', None, 'frames')]
    if kind == 'SHUFarmer':
        regions.append((f'{kind}LV{tier}_dead2', w, h, 4, 'dim', None, 'frames'))
    if kind == 'SHUKnight':
        regions.append((f'{kind}LV{tier}_run', w, h, 4, 'shu', None, 'frames'))
    return regions


def sheet(atlas, *pairs):
    for kind, tier in pairs:
        add(atlas, *shu(kind, tier))


sheet('shu_infantry_archer_heavyarmor_supplierLV1', ('SHUInfantry', 1), ('SHUArcher', 1), ('SHUHeavyArmor', 1),
      ('SHUFarmer', 1))
sheet('shu_supplierLV23', ('SHUFarmer', 2), ('SHUFarmer', 3))
sheet('shu_archerLV23', ('SHUArcher', 2), ('SHUArcher', 3))
sheet('shu_catapult_drummerLV1', ('SHUCatapult', 1), ('SHUDrummer', 1))
sheet('shu_drummerLV2_catapultlv3', ('SHUDrummer', 2), ('SHUCatapult', 3))
sheet('shu_drummerLV3', ('SHUDrummer', 3))
sheet('shu_catapultlv2', ('SHUCatapult', 2))
sheet('shu_infantryLV23', ('SHUInfantry', 2), ('SHUInfantry', 3))
sheet('shu_knight_wizardLV1', ('SHUKnight', 1), ('SHUWizard', 1))
sheet('shu_knightLV23', ('SHUKnight', 2), ('SHUKnight', 3))
sheet('shu_HeavyArmorLV23', ('SHUHeavyArmor', 2), ('SHUHeavyArmor', 3))
sheet('shu_WizardLV23', ('SHUWizard', 2), ('SHUWizard', 3))

# --- enemies (red), facing left: <EnumWeiSoliderType>_<action>, 4 tiles for Walk/stay/Dead/run,
# Attack 6 (hit on tile 3), Escape 8; the bosses (dark red) attack in 8 (hit on tile 5) ---
WEI = {  # type: (width, height)
    'LV1WEIInfantry': (58, 70), 'LV2WEIInfantry': (60, 72), 'LV3WEIInfantry': (62, 74),
    'LV1Wei_heavyArmor': (64, 72), 'LV2Wei_heavyArmor': (66, 74), 'LV3Wei_heavyArmor': (68, 76),
    'LV1Wei_Assassin': (56, 68), 'LV2Wei_Assassin': (56, 70), 'LV3Wei_Assassin': (58, 72),
    'LV1Wei_Knight': (72, 80), 'LV2Wei_Knight': (72, 82), 'LV3Wei_Knight': (74, 84),
    'LV1wei_Tank': (75, 66), 'LV2wei_Tank': (75, 68), 'LV3wei_Tank': (75, 70),
}
BOSS = ('WeiWarrior', 'WeiWenguan', 'Wu_ShiA1', 'Wu_CaoRen3', 'Wu_CaoCun4', 'Wu_ZhouYu5', 'Wu_SiMaYi7', 'Wu_DengAi8')


def wei(kind, *actions):
    if kind in BOSS:
        w, h, colour, attack = 90, 96, 'enemyhero', 8
    else:
        (w, h), colour, attack = WEI[kind], 'wei', 6
    tiles = {'Attack': attack, 'Escape': 8}
    return [(f'{kind}_{a}', w, h, tiles.get(a, 4), 'dim' if a == 'Dead' else colour, None, 'frames') for a in actions]


ALL = ('Walk', 'stay', 'Attack', 'Dead')
add('wei_infantry_heavyarmor_knightAttack_LV1', *wei('LV1WEIInfantry', *ALL), *wei('LV1Wei_heavyArmor', *ALL),
    *wei('LV1Wei_Knight', 'Attack'))
add('wei_infantry_heavyarmor_LV23', *wei('LV2WEIInfantry', *ALL), *wei('LV3WEIInfantry', *ALL),
    *wei('LV2Wei_heavyArmor', *ALL))
add('wei_heavyarmorLV3', *wei('LV3Wei_heavyArmor', *ALL))
add('wei_assassion_tank_LV1', *wei('LV1Wei_Assassin', *ALL, 'Escape'), *wei('LV1wei_Tank', 'Walk', 'stay', 'Dead'))
add('wei_AssassinLV2walk_stay', *wei('LV2Wei_Assassin', 'Walk', 'stay'))
add('wei_Assassin_LV3_LV2attack_dead_escape', *wei('LV2Wei_Assassin', 'Attack', 'Dead', 'Escape'),
    *wei('LV3Wei_Assassin', *ALL, 'Escape'))
add('wei_knightetc_LV1', *wei('LV1Wei_Knight', 'Walk', 'run', 'stay', 'Dead'))
add('wei_knightLV2_LV3attack_dead', *wei('LV2Wei_Knight', *ALL, 'run'), *wei('LV3Wei_Knight', 'Attack', 'Dead'))
add('wei_tankLV23_knightLV3run_stay', *wei('LV2wei_Tank', 'Walk', 'stay', 'Dead'),
    *wei('LV3wei_Tank', 'Walk', 'stay', 'Dead'), *wei('LV3Wei_Knight', 'Walk', 'run', 'stay'))
for action in ALL:
    add('WeiWarrior_' + action, *wei('WeiWarrior', action))
add('WeiWenguan_Attack', *wei('WeiWenguan', 'Attack'))
add('WeiWenguan_dead_move', *wei('WeiWenguan', 'Dead', 'Walk'))
add('WeiWenguan_stay', *wei('WeiWenguan', 'stay'))
add('Wu_CaoRen3_1', *wei('Wu_CaoRen3', 'Walk', 'stay'))
add('Wu_CaoRen3_2', *wei('Wu_CaoRen3', 'Attack', 'Dead'))
add('Wu_CaoCun4_1', *wei('Wu_CaoCun4', 'Walk', 'stay'))
add('Wu_CaoCun4_2', *wei('Wu_CaoCun4', 'Attack', 'Dead'))
add('Wu_DengAi8AndWu_ZhouYu5', *wei('Wu_ZhouYu5', *ALL))
add('Wu_DengAi8', *wei('Wu_DengAi8', *ALL))
add('Wu_ShiA1', *wei('Wu_ShiA1', *ALL))
add('Wu_SiMaYi7', *wei('Wu_SiMaYi7', *ALL), ('Wu_SiMaYi7_Weapon', 60, 40, 4, 'effect', None, 'frames'))
