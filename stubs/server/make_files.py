#!/usr/bin/env python3
"""Writes the binary files of the server stand-in's data set: solid-colour placeholder PNGs
(zlib only, no PIL), two one-page PDFs and a bare mp4 header. Run once from anywhere:
    python3 stubs/server/make_files.py
The files it writes are committed; rerun it only to change them."""
import os, struct, zlib

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")

def png(path, w, h, rgb):
    def chunk(kind, body):
        c = kind + body
        return struct.pack(">I", len(body)) + c + struct.pack(">I", zlib.crc32(c) & 0xffffffff)
    row = b"\x00" + bytes(rgb) * w
    raw = zlib.compress(row * h, 9)
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", raw) + chunk(b"IEND", b""))
    write(path, data)

def pdf(path, title, lines):
    text = "BT /F1 18 Tf 60 780 Td (%s) Tj /F1 11 Tf" % title
    for l in lines:
        text += " 0 -22 Td (%s) Tj" % l
    text += " ET"
    objs = ["<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
            " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length %d >>\nstream\n%s\nendstream" % (len(text), text),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out = b"%PDF-1.4\n"
    offs = []
    for i, o in enumerate(objs, 1):
        offs.append(len(out))
        out += ("%d 0 obj\n%s\nendobj\n" % (i, o)).encode("latin-1")
    xref = len(out)
    out += ("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode()
    for o in offs:
        out += ("%010d 00000 n \n" % o).encode()
    out += ("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode()
    write(path, out)

def write(rel, data):
    p = os.path.join(DATA, rel)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "wb") as f:
        f.write(data)

# product and gallery images (Prodotti.immagine, Galleria.immagine)
for name, rgb in [("cg1025", (76, 175, 80)), ("corg", (121, 85, 72)), ("cluni", (33, 150, 243)),
                  ("clorch", (156, 39, 176)), ("tu50", (93, 64, 55)), ("tu80", (130, 119, 23)),
                  ("forbici", (229, 57, 53)), ("zappa", (96, 125, 139)),
                  ("cg1025_b", (129, 199, 132)), ("forbici_b", (239, 154, 154))]:
    png("immagini/articoli/%s.png" % name, 200, 200, rgb)
# publication pages (PagPagine.immagine) and publication category covers (PagCategorie.copertina)
for name, rgb in [("primavera_p1", (102, 187, 106)), ("primavera_p2", (255, 202, 40)),
                  ("primavera_p3", (66, 165, 245)), ("attrezzi_p1", (120, 144, 156))]:
    png("immagini/book_pagine/%s.png" % name, 300, 420, rgb)
for name, rgb in [("cataloghi", (46, 125, 50)), ("schede", (0, 121, 107))]:
    png("files/book_categorie/%s.png" % name, 240, 320, rgb)
# documents
pdf("files/documenti_ipad/listino_prezzi.pdf", "Listino prezzi",
    ["CG-1025 NPK 10-25-10 granulare 25 kg   18,90", "TU-50 Terriccio universale 50 L   7,20"])
pdf("files/book_documenti/scheda_npk.pdf", "Scheda tecnica NPK 10-25-10",
    ["Azoto (N) 10%", "Anidride fosforica (P2O5) 25%", "Ossido di potassio (K2O) 10%"])
# publication documents linked to the pages' areas: an image and a video (a bare mp4 header: it
# is only fetched, stored and handed to the VideoView)
png("files/book_documenti/foto_zappa.png", 320, 240, (96, 125, 139))
write("files/book_documenti/spot_attrezzi.mp4", b"\x00\x00\x00\x18ftypmp42\x00\x00\x00\x00mp42isom")
