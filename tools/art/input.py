# build ring (BattleAddDefenderScene.json): one button per soldier type, named as the type
S = [('SHUFarmer', 'Farmer'), ('SHUArcher', 'Archer'), ('SHUDrummer', 'Drummer'), ('SHUInfantry', 'Infantry'),
     ('SHUKnight', 'Knight'), ('SHUHeavyArmor', 'Armor'), ('SHUWizard', 'Wizard'), ('SHUCatapult', 'Catapult')]
add('battleinput', *[(s, 70, 70, 1, 'shu', w, 'button') for s, w in S])
