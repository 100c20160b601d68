#!/usr/bin/env python3
"""Writes the MP3 fixtures of test/ that the tests read. Run from the project's root:
python3 test/make_fixtures.py
Each file is an optional ID3v2 tag, silent MPEG-1 Layer III frames, and an optional ID3v1 tag."""
import struct

GENRE_NONE = 255


def syncsafe(n):
    return bytes([(n >> 21) & 0x7F, (n >> 14) & 0x7F, (n >> 7) & 0x7F, n & 0x7F])


def text(value, encoding=0):
    """An encoded text frame body: ISO-8859-1 (0) or UTF-16 with a big-endian BOM (1)."""
    return bytes([encoding]) + (value.encode('latin-1') if encoding == 0 else b'\xfe\xff' + value.encode('utf-16-be'))


def comm(description, actual, encoding=0):
    zero = b'\0' if encoding == 0 else b'\0\0'
    return bytes([encoding]) + b'eng' + text(description, encoding)[1:] + zero + text(actual, encoding)[1:]


def apic(mime, picture_type, description, data):
    return b'\0' + mime.encode('latin-1') + b'\0' + bytes([picture_type]) + description.encode('latin-1') + b'\0' + data


def id3v2(version, frames, padding):
    body = b''
    for frame_id, content in frames:
        size = syncsafe(len(content)) if version == 4 else struct.pack('>I', len(content))
        body += frame_id.encode('latin-1') + size + b'\0\0' + content
    body += b'\0' * padding
    return b'ID3' + bytes([version, 0, 0]) + syncsafe(len(body)) + body


def id3v1(title, artist, album, year, comment, genre, track=None):
    def field(value, length):
        return value.encode('cp437')[:length].ljust(length, b'\0')
    if track is None:
        tail = field(comment, 30)
    else:
        tail = field(comment, 28) + b'\0' + bytes([track])
    return b'TAG' + field(title, 30) + field(artist, 30) + field(album, 30) + field(year, 4) + tail + bytes([genre])


def audio(header, seconds):
    """Silent frames: the 4-byte header, zeros to the frame length, for about the seconds given."""
    bitrate, samplerate = header['bitrate'], header['samplerate']
    length = 144 * bitrate // samplerate
    count = seconds * bitrate // 8 // length
    return (header['bytes'] + b'\0' * (length - 4)) * count


MP3_128 = {'bytes': b'\xff\xfb\x90\x64', 'bitrate': 128000, 'samplerate': 44100}
MP3_192 = {'bytes': b'\xff\xfb\xb4\x44', 'bitrate': 192000, 'samplerate': 48000}
MP3_64 = {'bytes': b'\xff\xfb\x58\xc4', 'bitrate': 64000, 'samplerate': 32000}

V24_FRAMES = [
    ('TIT2', text('title')), ('TPE1', text('artist')), ('TALB', text('album')),
    ('TRCK', text('1/10')), ('TCON', text('Rock') + b'\0' + b'Pop'),
    ('COMM', comm('', 'comment')), ('TCOM', text('composer')), ('TCOP', text('copyright')),
    ('TENC', text('encoder')), ('TEXT', text('lyricist')), ('TIT1', text('group')),
    ('TIT3', text('subtitle')), ('TKEY', text('C')), ('TLAN', text('eng')),
    ('TMED', text('CD')), ('TOAL', text('original album')), ('TOFN', text('original.mp3')),
    ('TOLY', text('original lyricist')), ('TOPE', text('original artist')),
    ('TOWN', text('owner')), ('TPE2', text('band')), ('TPE3', text('conductor')),
    ('TPE4', text('remixer')), ('TPOS', text('1/1')), ('TPUB', text('publisher')),
    ('TRSN', text('radio')), ('TRSO', text('radio owner')), ('TSRC', text('ISRC0001')),
    ('TBPM', text('120')), ('TFLT', text('MPG/3')), ('TLEN', text('2000')),
    ('TDLY', text('0')), ('TDRC', text('2004')), ('TSSE', text('encoder settings')),
    ('WOAR', b'http://artist.example'), ('WOAF', b'http://file.example'),
    ('WCOM', b'http://shop.example'), ('WPUB', b'http://publisher.example'),
    ('WXXX', b'\0home\0http://home.example'), ('TXXX', text('key') + b'\0' + b'value'),
    ('PRIV', b'owner\0\x01\x02\x03'), ('UFID', b'http://id.example\0' + b'12345'),
    ('USLT', b'\0eng' + b'\0' + b'la la la'),
]
assert len(V24_FRAMES) == 43

# The first bytes of a PNG picture, enough for a MIME check.
PICTURE = b'\x89PNG\r\n\x1a\n\0\0\0\rIHDR\0\0\0\x01\0\0\0\x01\x08\x02\0\0\0\x90wS\xde'

FILES = {
    'test1.mp3': id3v2(3, [
        ('TIT2', text('O-Head')), ('TPE1', text('Various Artists - 07 - Lotus - O-HEAD')),
        ('TALB', text('Ambient Odyssey - Disc 2')), ('TRCK', text('7/12')),
        ('TYER', text('2002')), ('TCON', text('(26)')), ('COMM', comm('', 'Lotus', 1)),
        ('TENC', text('encoder')),
    ], 256) + audio(MP3_128, 2) + id3v1('O-Head', 'Various Artists - 07 - Lotus - O-HEAD',
                                        'Ambient Odyssey - Disc 2', '2002', '', 26, track=7),
    '(Populara) Maria Ciobanu - Cine Fluiera Si Canta.mp3': id3v2(3, [
        ('TIT2', text('Cine Fluiera Si Canta')), ('TPE1', text('Maria Ciobanu')),
        ('TALB', text('Populara')), ('TRCK', text('3')), ('TYER', text('2001')),
        ('TCON', text('(12)')), ('COMM', comm('', 'populara')), ('TENC', text('encoder')),
        ('TCOM', text('traditional')), ('TPUB', text('Electrecord')), ('TLAN', text('rum')),
        ('TLEN', text('2000')), ('TXXX', text('source') + b'\0' + b'vinyl'),
    ], 128) + audio(MP3_128, 2) + id3v1('CINE FLUIERA SI CANTA', 'MARIA CIOBANU', 'POPULARA',
                                        '2001', 'populara', 12),
    'test7.mp3': id3v2(4, V24_FRAMES, 512) + audio(MP3_128, 2),
    'test9.mp3': id3v2(4, V24_FRAMES, 0) + audio(MP3_192, 2),
    'test2.mp3': id3v2(3, [
        ('TIT2', text('Picture')), ('TPE1', text('Painter')),
        ('APIC', apic('image/png', 3, 'cover', PICTURE)),
    ], 64) + audio(MP3_192, 2),
    'test3.mp3': audio(MP3_64, 2) + id3v1('Only v1', 'Nobody', 'None', '1999', 'v1.0 only', GENRE_NONE),
}

for name, data in FILES.items():
    with open('test/' + name, 'wb') as out:
        out.write(data)
