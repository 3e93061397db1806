# rank list (RankScene): tabs, paging arrows (the right ones are the left ones flipped), medals
add('rank', ('rankBg', 800, 480, 1, 'bg', None, 'rect'), ('rankTable', 560, 330, 1, 'panel', None, 'rect'),
    button('btnStars', 160, 44, 'Stars'), button('btnWaves', 160, 44, 'Waves'),
    ('tabMark', 160, 6, 1, 'glow', None, 'rect'), ('rankStar', 44, 44, 1, 'star', None, 'oval'),
    ('rankFlag', 44, 44, 1, 'wei', None, 'rect'), button('rankArrow', 80, 40, '<'), button('rankArrowEnd', 80, 40, '<<'),
    ('rank1', 30, 30, 1, 'gold', None, 'oval'), ('rank2', 30, 30, 1, 'white', None, 'oval'),
    ('rank3', 30, 30, 1, 'effect', None, 'oval'))
