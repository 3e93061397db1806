# studio logo, loading scene, title menu and main menu ---
add('logo', ('logoFlash', 138, 138, 8, 'hero', None, 'frames'))
add('loading', ('imgRedlineglow', 20, 24, 1, 'glow', None, 'rect'), ('imgRedline', 20, 12, 1, 'bar', None, 'rect'),
    ('imgLighthead', 24, 24, 1, 'light', None, 'oval'), ('imgRedLeft', 40, 40, 1, 'glow', None, 'oval'),
    ('imgRedRight', 40, 40, 1, 'glow', None, 'oval'), ('imgLoading', 160, 40, 1, 'ui', None, 'rect'),
    ('imgPreparing', 160, 40, 1, 'panel', None, 'rect'))
add('title', ('logoBg', 800, 480, 1, 'bg', None, 'rect'), ('Enemy', 320, 100, 1, 'title', None, 'rect'),
    ('the_Gates', 260, 90, 1, 'title', None, 'rect'), ('RELOADED_title', 180, 40, 1, 'glow', None, 'rect'),
    ('imgAboutUS', 120, 30, 1, 'panel', None, 'rect'),
    button('btnEasy', 200, 56, 'Normal'), button('btnSurvival', 200, 56, 'Survival'),
    button('btnRank', 60, 40, 'Rank'), button('btnShare', 80, 40, 'Share'), button('btnMore', 80, 40, 'More'),
    button('btnMessage', 80, 40, 'Rate'), button('btnUpdate', 160, 50, 'Update'), button('btnNoUpdate', 160, 50, 'Later'),
    push('btn_sound', 64, 64, 'Sound'), push('btn_shake', 64, 64, 'Shake'))
# daily card (CardScene; card faces are drawn over LogoScene's resources)
add('card', ('cardBg', 800, 480, 1, 'panel', None, 'rect'), ('aboutTheRules', 420, 50, 1, 'ui', None, 'rect'),
    ('checked', 60, 40, 1, 'mark', None, 'oval'),
    button('cardUnknow', 110, 120, '?'), ('card', 138, 150, 6, 'gold', None, 'frames'),
    ('Goldcard', 110, 110, 1, 'gold', None, 'oval'), button('btnOk', 140, 50, 'OK'),
    ('EMP_Blockoff', 80, 80, 1, 'item', None, 'rect'), ('EMP_Inspire', 80, 80, 1, 'item', None, 'oval'),
    ('EMP_HP_recovery', 80, 80, 1, 'mark', None, 'rect'), ('EMP_Fury', 80, 80, 1, 'effect', None, 'oval'),
    ('EMP_Dizzy', 80, 80, 1, 'token', None, 'rect'), ('EMP_Deceleration', 80, 80, 1, 'ui', None, 'oval'),
    ('EMP_ExtraFood', 80, 80, 1, 'gold', None, 'rect'))
