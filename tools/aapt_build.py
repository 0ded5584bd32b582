#!/usr/bin/env python3
"""Resource step of the Maven build (replaces what AGP does with aapt2).

1. takes every exploded AAR under --aars (created by the aar-deps module)
2. copies its res/ to <out>/libres/<aar>/ with small fixes for aapt v1 (see sanitize_*)
3. merges the AAR manifests into the app manifest (simple merger, see merge_manifests)
4. runs Debian's aapt (v1) against framework-res.apk (API 29):
      -> <out>/resources.ap_   (resources.arsc + compiled xml + assets, read by Robolectric)
      -> <gen>/<app pkg>/R.java (final ids)          -> <out>/R.txt (all symbols)
5. writes one R.java per library package that has an R.txt, holding only the library's own
   symbols (like AGP does) with the ids of the app's R.txt
6. with --app-src: mirrors the --sources roots into one tree of symlinks (what kotlinc and javac
   compile), leaving out the files and folders that --pending lists
"""
import argparse
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
A = '{%s}' % ANDROID_NS
T = '{%s}' % TOOLS_NS

# ---------------------------------------------------------------- sanitizing for aapt v1
ID_TAG_RE = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ATTR_TAG_RE = re.compile(r'<attr\b([^>]*?)(/?)>')


def _fix_attr(m):
    body = m.group(1)
    # aapt2 tolerates <attr name="android:alpha" format="float"/> inside a declare-styleable,
    # aapt v1 treats it as a re-definition of a framework attribute ("has already been defined")
    if 'name="android:' in body:
        body = re.sub(r'\s+format="[^"]*"', '', body)
    return '<attr' + body + m.group(2) + '>'


def sanitize_values(text):
    # aapt v1 does not know the <id name=".."/> shorthand ("Found tag id where item is expected")
    text = ID_TAG_RE.sub(r'<item type="id" name="\1"/>', text)
    text = ATTR_TAG_RE.sub(_fix_attr, text)
    return text


def sanitize_xml(text):
    # aapt v1 cannot resolve forward references to ids that are declared later in the same
    # layout ("No resource found that matches the given name (at 'checkedButton' with value
    # '@id/...')"); @+id is equivalent and creates the id if needed.
    return text.replace('"@id/', '"@+id/')


def copy_res(src, dst):
    stamp = dst + '.stamp'  # outside the res dir (aapt would complain about it)
    src_mtime = str(os.path.getmtime(src))
    if os.path.exists(stamp) and open(stamp).read() == src_mtime:
        return
    shutil.rmtree(dst, ignore_errors=True)
    for root, _dirs, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        folder = os.path.basename(root)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dst, rel, f)
            if f.endswith('.xml') and rel != '.':
                with open(s, encoding='utf-8') as fh:
                    text = fh.read()
                text = sanitize_values(text) if folder.startswith('values') else sanitize_xml(text)
                with open(d, 'w', encoding='utf-8') as fh:
                    fh.write(text)
            else:
                shutil.copy2(s, d)
    with open(stamp, 'w') as fh:
        fh.write(src_mtime)


# ---------------------------------------------------------------- manifest merging
def merge_manifests(app_manifest, lib_manifests, package, out):
    """Small subset of the real manifest merger: library <uses-permission>, <uses-feature>,
    <queries> and <application> children (activity/service/receiver/provider/meta-data...) are
    added to the app manifest unless the app already declares the same android:name;
    providers with the same name get their <meta-data> merged (androidx.startup); app entries
    with tools:node="remove" drop the library entry; ${applicationId} is replaced."""
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', TOOLS_NS)
    app_tree = ET.parse(app_manifest)
    root = app_tree.getroot()
    app = root.find('application')
    if app is None:
        app = ET.SubElement(root, 'application')

    def key(e):
        return (e.tag, e.get(A + 'name'))

    removed = set()
    for e in list(root) + list(app):
        if e.get(T + 'node') == 'remove':
            removed.add(key(e))
            (app if e in list(app) else root).remove(e)

    top_index = {key(e): e for e in root if e.tag != 'application'}
    app_index = {key(e): e for e in app}
    for lib in lib_manifests:
        with open(lib, encoding='utf-8') as fh:
            text = fh.read().replace('${applicationId}', package)
        lroot = ET.fromstring(text)
        for e in lroot:
            if e.tag in ('uses-permission', 'uses-permission-sdk-23', 'uses-feature', 'permission', 'queries'):
                k = key(e)
                if k in removed or (k in top_index and e.tag != 'queries'):
                    continue
                top_index[k] = e
                root.insert(list(root).index(app), e)
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for e in lapp:
            k = key(e)
            if k in removed:
                continue
            if k in app_index:
                target = app_index[k]
                have = {key(c) for c in target}
                for c in e:
                    if key(c) not in have and key(c) not in removed:
                        target.append(c)
                continue
            app_index[k] = e
            app.append(e)

    # drop tools:* attributes, aapt does not need them
    for e in root.iter():
        for a in [a for a in e.attrib if a.startswith(T)]:
            del e.attrib[a]
    app_tree.write(out, encoding='utf-8', xml_declaration=True)


# ---------------------------------------------------------------- library R classes
def read_symbols(r_txt):
    """R.txt lines: '<int|int[]> <type> <name> <value>'"""
    syms = {}
    with open(r_txt, encoding='utf-8') as fh:
        for line in fh:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                syms[(parts[1], parts[2])] = (parts[0], parts[3])
    return syms


def write_r_java(path, package, symbols, final=False):
    by_type = {}
    for (typ, name), (jtype, value) in symbols.items():
        by_type.setdefault(typ, []).append((name, jtype, value))
    mod = 'public static final ' if final else 'public static '
    out = ['/* generated by tools/aapt_build.py from the AAR R.txt */', 'package %s;' % package, '',
           'public final class R {']
    for typ in sorted(by_type):
        out.append('  public static final class %s {' % typ)
        for name, jtype, value in sorted(by_type[typ]):
            if jtype == 'int[]':
                out.append('    %sint[] %s = %s;' % (mod, name, value))
            else:
                out.append('    %sint %s = %s;' % (mod, name, value))
        out.append('  }')
    out.append('}')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write('\n'.join(out) + '\n')


def mirror_sources(roots, pending_file, out):
    """Symlinks every file of the source roots into out, except the paths that pending_file lists
    (one path per line, relative to the project root; a folder path leaves out all under it;
    '#' starts a comment)."""
    base = os.path.dirname(os.path.abspath(pending_file))
    pending = set()
    if os.path.exists(pending_file):
        for line in open(pending_file, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                pending.add(os.path.normpath(os.path.join(base, line)))
    wanted = {}
    for root in roots:
        root = os.path.abspath(root)
        if not os.path.isdir(root) or root in pending:
            continue
        for d, dirs, files in os.walk(root):
            dirs[:] = [x for x in dirs if os.path.join(d, x) not in pending]
            for f in files:
                src = os.path.join(d, f)
                if src in pending or not f.endswith(('.java', '.kt')):
                    continue
                dst = os.path.join(out, os.path.relpath(src, root))
                if dst in wanted:
                    sys.exit('[sources] two roots hold %s' % os.path.relpath(src, root))
                wanted[dst] = src
    # the tree is updated, not rebuilt, so unchanged files keep their state for incremental builds
    for d, dirs, files in os.walk(out, topdown=False):
        for f in files:
            p = os.path.join(d, f)
            if wanted.get(p) != (os.path.realpath(p) if os.path.islink(p) else None):
                os.remove(p)
        if d != out and not os.listdir(d):
            os.rmdir(d)
    for dst, src in wanted.items():
        if not os.path.lexists(dst):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst)
    count = len(wanted)
    print('[sources] %d files to compile, %d pending entries left out' % (count, len(pending)))


def sync_tree(src, dst):
    """Makes dst hold exactly src's files, rewriting only those whose content differs."""
    want = set()
    for d, _dirs, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            want.add(rel)
            a, b = os.path.join(src, rel), os.path.join(dst, rel)
            data = open(a, 'rb').read()
            if not os.path.exists(b) or open(b, 'rb').read() != data:
                os.makedirs(os.path.dirname(b), exist_ok=True)
                open(b, 'wb').write(data)
    for d, _dirs, files in os.walk(dst):
        for f in files:
            if os.path.relpath(os.path.join(d, f), dst) not in want:
                os.remove(os.path.join(d, f))
    shutil.rmtree(src)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--aars', required=True, help='directory with one exploded AAR per sub directory')
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', action='append', default=[], help='app res dir (first = highest priority)')
    ap.add_argument('--assets', default=None)
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--out', required=True, help='work dir: libres/, AndroidManifest.xml, resources.ap_, R.txt')
    ap.add_argument('--gen', required=True, help='generated java sources dir (R.java)')
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--sources', action='append', default=[], help='source root to compile')
    ap.add_argument('--pending', default='pending-sources.txt', help='files left out of the build')
    ap.add_argument('--app-src', default=None, help='where the compiled source tree is mirrored')
    args = ap.parse_args()
    if args.app_src:
        mirror_sources(args.sources, args.pending, args.app_src)

    os.makedirs(args.out, exist_ok=True)
    package = ET.parse(args.manifest).getroot().get('package')

    aars = sorted(d for d in os.listdir(args.aars) if os.path.isdir(os.path.join(args.aars, d)))
    res_args, asset_args, lib_manifests, lib_r = [], [], [], []
    for name in aars:
        d = os.path.join(args.aars, name)
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            dst = os.path.join(args.out, 'libres', name)
            copy_res(res, dst)
            res_args += ['-S', dst]
        if os.path.isdir(os.path.join(d, 'assets')):
            asset_args += ['-A', os.path.join(d, 'assets')]
        mf = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(mf):
            lib_manifests.append(mf)
            r_txt = os.path.join(d, 'R.txt')
            if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
                lib_pkg = ET.parse(mf).getroot().get('package')
                lib_r.append((lib_pkg, r_txt))

    merged_manifest = os.path.join(args.out, 'AndroidManifest.xml')
    merge_manifests(args.manifest, lib_manifests, package, merged_manifest)

    gen = args.gen
    args.gen = gen + '.new'  # written here, then synced into gen so that unchanged R classes keep their dates
    shutil.rmtree(args.gen, ignore_errors=True)
    os.makedirs(args.gen)
    apk = os.path.join(args.out, 'resources.ap_')
    cmd = [args.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged_manifest, '-I', args.framework, '-J', args.gen,
           '--output-text-symbols', args.out, '-F', apk]
    for r in args.res:
        if os.path.isdir(r):
            cmd += ['-S', r]
    cmd += res_args
    if args.assets and os.path.isdir(args.assets):
        cmd += ['-A', args.assets]
    cmd += asset_args  # library assets/ (aapt v1 accepts several -A)
    print('[aapt] %d library res dirs, %d library R classes' % (len(res_args) // 2, len(lib_r)))
    rc = subprocess.call(cmd)
    if rc != 0:
        print('[aapt] FAILED: ' + ' '.join(cmd), file=sys.stderr)
        sys.exit(rc)

    app_syms = read_symbols(os.path.join(args.out, 'R.txt'))
    per_pkg = {}
    missing = {}
    for lib_pkg, r_txt in lib_r:
        if lib_pkg == package:
            continue
        syms = per_pkg.setdefault(lib_pkg, {})  # several AARs may share a package: union
        for k in read_symbols(r_txt):
            if k in app_syms:
                syms[k] = app_syms[k]
            else:
                # e.g. material 1.4.0's R.txt still lists appcompat 1.1.0 drawables that
                # appcompat 1.3.1 no longer has; the field is simply left out (as AGP does)
                missing.setdefault(lib_pkg, []).append('%s/%s' % k)
    for lib_pkg, names in missing.items():
        print('[aapt] note: %s: %d R.txt symbols not in merged resources (dropped), e.g. %s'
              % (lib_pkg, len(names), ', '.join(names[:3])))
    for lib_pkg, syms in per_pkg.items():
        write_r_java(os.path.join(args.gen, *lib_pkg.split('.'), 'R.java'), lib_pkg, syms)
    written = per_pkg
    sync_tree(args.gen, gen)
    print('[aapt] wrote %s and R classes for %d library packages' % (apk, len(written)))


if __name__ == '__main__':
    main()
