#!/usr/bin/env python3
"""Draws the placeholder art: one solid shape per texture region, packed into the atlases the
scene layouts and the code load (src/main/assets/gfx/ATLAS.png + ATLAS.json, see ResourceManager).
Animated regions get one frame per tile, each a shade lighter; buttons get their word and one tile
per state (normal, pressed, disabled), push buttons two (released, pushed).
The regions are listed per area in tools/art/*.py. Needs Pillow. Run from the project root:
python3 tools/placeholder_art.py"""
import json
import os

from PIL import Image, ImageDraw, ImageFont

OUT = 'src/main/assets/gfx'
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'
COLOURS = {
    'bg': (28, 34, 48), 'panel': (52, 64, 88), 'title': (150, 40, 40), 'ui': (90, 110, 140),
    'bar': (200, 40, 40), 'glow': (255, 120, 80), 'light': (255, 230, 150), 'shu': (50, 90, 210),
    'wei': (200, 45, 45), 'hero': (215, 170, 40), 'enemyhero': (150, 20, 90), 'item': (150, 80, 200),
    'effect': (240, 130, 30), 'gold': (240, 200, 40), 'token': (60, 200, 200), 'star': (250, 220, 60),
    'mark': (120, 220, 120), 'dim': (0, 0, 0), 'button': (40, 150, 70), 'white': (235, 235, 235),
}

# atlas -> [(region, width, height, tiles, colour, word or None, kind)]
# kind: 'rect', 'oval', 'button' (3 states), 'push' (2 states), 'frames' (animation)
ATLASES = {}


def add(atlas, *regions):
    ATLASES.setdefault(atlas, []).extend(regions)


def shade(c, k):
    return tuple(max(0, min(255, int(v * k))) for v in c)


def draw_tile(img, x, y, w, h, colour, word, kind, state, frame, frames):
    d = ImageDraw.Draw(img)
    c = COLOURS[colour]
    alpha = 110 if colour == 'dim' else 255
    if kind == 'button':
        c = [c, shade(c, 0.55), (110, 110, 110)][state]
    elif kind == 'push':
        c = [c, (120, 45, 45)][state]
    elif frames > 1:
        c = shade(c, 0.7 + 0.6 * frame / max(1, frames - 1))
    box = [x + 1, y + 1, x + w - 2, y + h - 2]
    if kind == 'oval':
        d.ellipse(box, fill=c + (alpha,), outline=(255, 255, 255, 200))
    else:
        d.rounded_rectangle(box, radius=min(8, w // 6, h // 6), fill=c + (alpha,),
                            outline=None if colour in ('bg', 'dim') else (255, 255, 255, 160))
    if kind == 'push' and state == 1:
        d.line([x + 4, y + 4, x + w - 5, y + h - 5], fill=(255, 255, 255, 255), width=3)
    if word:
        size = max(8, h * 3 // 5)
        while True:
            f = ImageFont.truetype(FONT, size)
            tw, th = d.textbbox((0, 0), word, font=f)[2:]
            if tw <= w - 8 or size <= 8:
                break
            size -= 1
        d.text((x + (w - tw) / 2, y + (h - th) / 2 - 1), word, font=f,
               fill=(255, 255, 255, 255) if state != 2 else (190, 190, 190, 255))


def build(name, regions):
    width = 1024
    placed, x, y, row = [], 0, 0, 0
    for r in regions:
        tiles = {'button': 3, 'push': 2}.get(r[6], r[3])
        w = r[1] * tiles
        if w > width:
            width = w
        if x + w > width:
            x, y, row = 0, y + row, 0
        placed.append((r, x, y, tiles))
        x += w
        row = max(row, r[2])
    height = y + row
    img = Image.new('RGBA', (width, height), (0, 0, 0, 0))
    index = {}
    for (region, w, h, _, colour, word, kind), px, py, tiles in placed:
        for t in range(tiles):
            draw_tile(img, px + t * w, py, w, h, colour, word, kind, t if kind in ('button', 'push') else 0, t, tiles)
        index[region] = [px, py, w * tiles, h] + ([tiles] if tiles > 1 else [])
    img.save(os.path.join(OUT, name + '.png'), optimize=True)
    with open(os.path.join(OUT, name + '.json'), 'w') as f:
        json.dump(index, f, separators=(',', ':'), sort_keys=True)


def button(name, w, h, word):
    return (name, w, h, 1, 'button', word, 'button')


def push(name, w, h, word):
    return (name, w, h, 1, 'button', word, 'push')


if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    here = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'art')
    for spec in sorted(os.listdir(here)):
        with open(os.path.join(here, spec)) as f:
            exec(f.read(), {'add': add, 'button': button, 'push': push})
    for atlas, regions in ATLASES.items():
        build(atlas, regions)
