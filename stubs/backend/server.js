'use strict';
// Stand-in for the app's servers, which can't be had here: the REST backend (api.example and
// api.backend.example, http :80, one data store), the social login host (social.backend.example), the
// Instagram sign-in page (api.instagram.com) and the live media server (live.media-server.example, https :443),
// and the two Firebase hosts (banner-store.example and the chat host crave-chat.firebaseio.com, https :443, websocket
// upgrades handed to the npm package firebase-server, one data tree per namespace).
// Every answer is computed from the requests sent before; state is in memory and starts empty.
// A seed file (first argument or BACKEND_SEED) may fill it through the same code paths:
//   {"users":[{"email","password","firstName","lastName","username"?,"is_member"?,"bio"?,"pages"?:["Facebook page name"]}],
//    "follows":[["follower username","followed username"]],
//    "posts":[{"author":"username","text","exclusive"?,"source"?:"facebook|instagram|twitter|youtube|rss|vine","link"?}],
//    "config":{..., "ad_tag"?: ad tag URL (video and live media then carry pre- and post-roll slots), "ads_fill_rates"?:{key: n}}}
// Env: HTTP_PORT (80), HTTPS_PORT (443), BIND (127.0.0.1), FB_SECRET (random), BACKEND_SEED.
// Start: node stubs/backend/server.js  (prints "backend ready"); stop: SIGTERM.
const http = require('http'), https = require('https'), fs = require('fs'), path = require('path');
const crypto = require('crypto'), Busboy = require('busboy');
let FirebaseServer; // loaded on first use: it takes half a second

const env = process.env, BIND = env.BIND || '127.0.0.1';
const A = 'http://api.example', B = 'http://api.backend.example', LIVE = 'https://live.media-server.example';
const SECRET = env.FB_SECRET || crypto.randomBytes(24).toString('hex');
const PAGE = 20;

// ---------- state ----------
const D = () => Object.create(null); // maps keyed by request values: no inherited keys
const S = { seq: 0, users: D(), tokens: D(), files: D(), slots: D(), media: D(), contents: D(), notes: [],
  devices: D(), reports: [], resets: D(), analytics: 0, sessions: D(), publish: D(), connect: D(),
  config: { faq_url: A + '/pages/faq', privacy_policy_url: A + '/pages/privacy', terms_url: A + '/pages/terms',
    community_url: A + '/pages/community', artist_public_email: 'artists@api.example', ads_fill_rates: {} } };
const nid = () => String(++S.seq);
const now = () => Date.now();
const iso = t => new Date(t).toISOString().slice(0, 19) + '+0000';
const rnd = n => crypto.randomBytes(n).toString('hex');
const hash = (salt, p) => crypto.createHash('sha256').update(salt + ':' + p).digest('hex');
class Fail extends Error { constructor(status, msg) { super(msg); this.status = status; } }
const fail = (s, m) => { throw new Fail(s, m); };
const need = (v, name) => (v === undefined || v === '' ? fail(400, 'Missing ' + name) : v);
const del = (arr, x) => { const i = arr.indexOf(x); if (i >= 0) arr.splice(i, 1); };

// ---------- users ----------
function findUser(key) {
  if (!key) return null;
  return S.users[key] || Object.values(S.users).find(u => u.username === key || u.email === String(key).toLowerCase()) || null;
}
const mustUser = key => findUser(key) || fail(404, 'User not found');
function makeUser({ email, password, firstName, lastName, username, is_member, bio, location, picture, pages }) {
  const id = nid(), salt = rnd(8);
  let base = (username || (email || firstName || 'user').split('@')[0]).toLowerCase().replace(/[^a-z0-9_.]/g, '') || 'user';
  let name = base;
  for (let i = 2; findUser(name); i++) name = base + i;
  const u = S.users[id] = { id, email: (email || '').toLowerCase(), salt, pwd: password ? hash(salt, password) : null,
    username: name, firstName: firstName || '', lastName: lastName || '', bio: bio || '', location: location || '',
    picture: picture || '', coverPhoto: '', is_member: !!is_member, followers: [], following: [], blocked: [],
    social: [], pages: pages || [], ext: D(), created: now() };
  return u;
}
const fullName = u => (u.firstName + ' ' + u.lastName).trim() || u.username;
function userJson(u, v) {
  const j = { id: u.id, user_id: u.id, username: u.username, fullName: fullName(u), firstName: u.firstName,
    lastName: u.lastName, picture: u.picture, coverPhoto: u.coverPhoto, followers: u.followers.length,
    following: u.following.length, activity: notesBy(u).length, is_blocked: !!v && v.blocked.includes(u.id),
    is_member: u.is_member, bio: u.bio, location: u.location,
    followStatus: !v ? 0 : v.id === u.id ? -1 : v.following.includes(u.id) ? 1 : 0 };
  if (v && v.id === u.id) j.email = u.email;
  return j;
}
function session(u) {
  const token = rnd(16);
  S.tokens[token] = u.id;
  const p = userJson(u, u);
  return Object.assign({}, p, { token, user_token: token, crave_id: u.id, login_name: u.username,
    display_name: p.fullName, name: p.fullName, email: u.email, is_artist: u.is_member, profile: p });
}
const validEmail = e => /^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(e || '');

// ---------- files, media, contents ----------
const fileUrl = id => (S.files[id] ? A + '/files/' + id + '/' + encodeURIComponent(S.files[id].name) : '');
function storeFile(f, owner, type) {
  const id = nid();
  S.files[id] = { id, owner, type: type || 'photo', name: f.filename || 'file', data: f.data, created: now() };
  return id;
}
// a value naming a stored file (id or its URL) becomes its URL; an outside URL stays as given
const imageRef = v => (!v ? '' : S.files[v] ? fileUrl(v) : /^https?:\/\//.test(v) ? v : fail(400, 'Unknown file ' + v));
function makeMedia(owner, type, data, extra) {
  const id = nid();
  return (S.media[id] = Object.assign({ id, type, owner: owner.id, data, created: now() }, extra || {}));
}
function ownMedia(id, u, types) {
  const m = S.media[need(id, 'media_id')] || fail(404, 'Media not found');
  if (m.owner !== u.id) fail(403, 'Not your media');
  if (types && !types.includes(m.type)) fail(400, 'Wrong media type');
  return m;
}
const contentOf = mid => Object.values(S.contents).find(c => c.media === mid && !c.deleted);
function makeContent(u, { text, exclusive, media, parent, priv, source, link }) {
  const id = nid();
  const c = S.contents[id] = { id, author: u.id, text: text || '', exclusive: !!exclusive, private: !!priv, source: source || 'ugc', link,
    media: media || null, parent: parent || null, likes: D(), reposts: D(), comments: [], views: 0, created: now() };
  if (parent) S.contents[parent].comments.push(id);
  return c;
}
function visible(c, v) {
  if (!c || c.deleted || (c.parent && !visible(S.contents[c.parent], v))) return false;
  if (c.private && !(v && v.id === c.author)) return false;
  return !(v && v.blocked.includes(c.author));
}
const mustContent = (cid, v) => { const c = S.contents[need(cid, 'cid')]; return visible(c, v) ? c : fail(404, 'Content not found'); };
const liveEnded = c => { const m = c && S.media[c.media]; return !!m && m.type === 'live' && m.status === 'ENDED'; };

function mediaJson(m, v) {
  const d = Object.assign({}, m.data), owner = S.users[m.owner];
  if (m.type === 'poll' || m.type === 'quiz') {
    const votes = Object.values(m.votes);
    d[m.type] = [votes.filter(x => x === 1).length, votes.filter(x => x === 2).length];
    if (v && m.votes[v.id]) d.user_vote = m.votes[v.id];
  }
  if (m.type === 'video' || m.type === 'video_collab_completed') {
    const c = contentOf(m.id);
    d.stats = { video_view_count: c ? c.views : 0 };
  }
  if (m.type === 'live') d.broadcast = { stream: LIVE + '/' + m.session + '/index.m3u8', live_status: m.status };
  if (m.type === 'video_collab') {
    d.collabs_count = completions(m.id).length;
    d.parent_content = { creator_profile: userJson(owner, v) };
  }
  if (m.type === 'video_collab_completed') {
    const pm = S.media[m.parent], pc = contentOf(m.parent);
    d.parent_content = { pid: pc ? pc.id : m.parent, creator_profile: userJson(S.users[pm.owner], v) };
  }
  const j = { id: m.id, type: m.type, source: 'ugc', creation_time: iso(m.created), data: d };
  if (S.config.ad_tag && (m.type === 'video' || m.type === 'live')) j.ads = adSlots(m);
  return j;
}
// the config's ad tag for this media and slot; each slot's fill rate is ads_fill_rates[<type>_<slot>] of /config
function adSlots(m) {
  const slot = name => [{ url: S.config.ad_tag + (S.config.ad_tag.includes('?') ? '&' : '?') + 'media_id=' + m.id + '&slot=' + name,
    fill_rate_key: m.type + '_' + name }];
  return { pre_roll: slot('pre_roll'), post_roll: slot('post_roll') };
}
const completions = collabMid => Object.values(S.media).filter(m => m.type === 'video_collab_completed' && m.parent === collabMid)
  .map(m => contentOf(m.id)).filter(Boolean);

function entity(c, v) {
  const a = S.users[c.author], m = c.media && S.media[c.media];
  const members = ids => ids.filter(id => S.users[id] && S.users[id].is_member).length;
  const voters = m && m.votes ? Object.keys(m.votes) : [];
  const comments = c.comments.filter(id => visible(S.contents[id], v));
  const post = { id: c.id, source: c.source, creation_time: iso(c.created),
    data: { text: c.text }, author: userJson(a, v) };
  const e = { id: c.id, item_type: c.parent ? { type: 'comment', parent_id: c.parent } : { type: 'content' },
    share_link: c.link || A + '/content/' + c.id, exclusive: c.exclusive, state: 'ready', private: c.private,
    is_event: !!m && m.type === 'live',
    artist_actions: [['like', Object.keys(c.likes)], ['repost', Object.keys(c.reposts)],
      ['comment', comments.map(id => S.contents[id].author)], ['vote', voters]].map(([type, ids]) => ({ type, value: members(ids) })),
    user_actions: [{ type: 'like', value: v && c.likes[v.id] ? 1 : 0 }, { type: 'repost', value: v && c.reposts[v.id] ? 1 : 0 }],
    friends_actions: { reposters: v ? Object.keys(c.reposts).filter(id => v.following.includes(id)).map(id => userJson(S.users[id], v)) : [] },
    badges: { rank: c.rank || 0, new: now() - c.created < 86400000 },
    statistics: [{ type: 'likes', count: Object.keys(c.likes).length }, { type: 'comments', count: comments.length },
      { type: 'reposts', count: Object.keys(c.reposts).length }],
    posts: [post] };
  if (m) e.media = mediaJson(m, v);
  return e;
}
const one = (c, v) => ({ contents: [entity(c, v)] });
const created = (c, v) => ({ new_content_data: { item: [entity(c, v)] } });

// paging: streams use an offset cursor (no p = 0), user lists a page number starting at 1
function pageOff(list, p, map) {
  const off = Math.max(0, parseInt(p, 10) || 0), r = { items: list.slice(off, off + PAGE).map(map) };
  if (off + PAGE < list.length) r.next = String(off + PAGE);
  return r;
}
function pageNum(list, p, map, first) {
  const n = Math.max(first, parseInt(p, 10) || first), r = { items: list.slice((n - first) * PAGE, (n - first + 1) * PAGE).map(map) };
  if ((n - first + 1) * PAGE < list.length) r.next = String(n + 1);
  return r;
}
const stream = (list, p, v, extra) => { const r = pageOff(list, p, c => entity(c, v)); return Object.assign({ contents: r.items }, r.next ? { next: r.next } : {}, extra); };
const users = (list, p, v, extra) => { const r = pageNum(list, p, u => userJson(u, v), 1); return Object.assign({ users: r.items }, r.next ? { next: r.next } : {}, extra); };
const newest = list => list.sort((x, y) => y.created - x.created || y.id - x.id);
// top-level items the viewer may see; private ones (the viewer's own) only where own is set
const tops = (v, own) => Object.values(S.contents).filter(c => !c.parent && visible(c, v) && (own || !c.private));

// ---------- notifications ----------
function note(action, actor, affected, cid) {
  S.notes.push({ id: nid(), action, actor: actor.id, affected: affected.id, cid: cid || null, t: now() });
}
const unnote = (action, actor, cid, affected) => { S.notes = S.notes.filter(n => !(n.action === action && n.actor === actor.id &&
  (cid ? n.cid === cid : n.affected === affected.id))); };
const liveNote = n => S.users[n.actor] && (!n.cid || (S.contents[n.cid] && !S.contents[n.cid].deleted));
const notesFor = u => S.notes.filter(n => n.affected === u.id && n.actor !== u.id && !u.blocked.includes(n.actor) && liveNote(n));
const notesBy = u => S.notes.filter(n => n.actor === u.id && liveNote(n));
function contentType(c) {
  const m = c && S.media[c.media];
  return !m ? 'post' : m.type === 'text' ? 'text' : m.type === 'live' ? 'video' : m.type;
}
function groups(list, p, v) {
  const map = new Map();
  for (const n of list.slice().reverse()) {   // newest first; one group per action and item (or per follow)
    const key = n.action + ':' + (n.cid || n.id);
    if (!map.has(key)) map.set(key, []);
    map.get(key).push(n);
  }
  const all = [...map.values()].filter(ns => !ns[0].cid || visible(S.contents[ns[0].cid], v));
  const r = pageOff(all, p, ns => {
    const n = ns[0], c = n.cid && S.contents[n.cid];
    const item = x => Object.assign({ action_type: x.action, id: x.id, notifier: userJson(S.users[x.actor], v),
      affected: userJson(S.users[x.affected], v) }, c ? { content_id: c.id, content: entity(c, v) } : {});
    return Object.assign(item(n), c ? { content_type: contentType(c) } : {}, { timestamp: iso(n.t), items: ns.map(item) });
  });
  return Object.assign({ notifications: r.items }, r.next ? { next: r.next } : {});
}

// ---------- firebase (one firebase-server per namespace) ----------
const fbs = D();
function fb(ns, host) {
  if (!fbs[ns]) {
    FirebaseServer = FirebaseServer || require('firebase-server');
    fbs[ns] = new FirebaseServer({ noServer: true }, host || ns);
    fbs[ns].setAuthSecret(SECRET);
  }
  return fbs[ns];
}
const b64 = o => Buffer.from(JSON.stringify(o)).toString('base64url');
function fireToken(u) {
  const body = b64({ alg: 'HS256', typ: 'JWT' }) + '.' + b64({ v: 0, iat: Math.floor(now() / 1000),
    d: { uid: u.id, provider: 'custom', username: u.username } });
  return body + '.' + crypto.createHmac('sha256', SECRET).update(body).digest('base64url');
}
function banner(appId, c, on) {
  const ref = fb('banner-store', 'banner-store.example').baseRef.child((appId || 'app').replace(/[.#$[\]]/g, '_') + '/banners/' + c.id);
  if (on) ref.set({ cid: c.id, starts_at: S.media[c.media].data.starts_at }); else ref.remove();
}

// ---------- routes ----------
const R = [];
const route = (re, fn, auth) => R.push({ re, fn, auth: auth || 0 }); // auth: 0 optional viewer, 1 required, 2 none
const feed = (x, cond) => newest(tops(x.user).filter(cond));
const pages = name => ({ faq: 'FAQ', privacy: 'Privacy policy', terms: 'Terms of use', community: 'Community guidelines' }[name]);

route(/^\/config$/, () => S.config, 2);
route(/^\/pages\/(\w+)$/, x => ({ raw: '<html><body><h1>' + (pages(x.m[1]) || fail(404, 'Not found')) + '</h1></body></html>', type: 'text/html' }), 2);
route(/^\/signup\/email$/, x => {
  const f = x.f, email = need(f.email, 'email').toLowerCase();
  if (!validEmail(email)) fail(400, 'Invalid e-mail address');
  if (findUser(email)) fail(409, 'This e-mail address is already in use');
  const u = makeUser({ email, password: need(f.pwd, 'password'), firstName: need(f.first_name, 'first name'), lastName: f.last_name });
  if (x.files.img) u.picture = fileUrl(storeFile(x.files.img, u.id, 'photo'));
  return session(u);
}, 2);
route(/^\/validate\/email$/, x => {
  const email = need(x.f.email, 'email').toLowerCase();
  if (!validEmail(email)) fail(400, 'Invalid e-mail address');
  if (findUser(email)) fail(409, 'This e-mail address is already in use');
  return {};
}, 2);
route(/^\/login\/email$/, x => {
  const u = validEmail(x.f.email) && findUser(x.f.email.toLowerCase());
  if (!u || !u.pwd || u.pwd !== hash(u.salt, x.f.pwd || '')) fail(401, 'Invalid e-mail or password');
  return session(u);
}, 2);
route(/^\/sendpwdresetemail$/, x => {
  const u = validEmail(x.f.email) && findUser(x.f.email.toLowerCase());
  if (!u) fail(404, 'No account with this e-mail address');
  S.resets[u.id] = { code: rnd(8), t: now() };
  return {};
}, 2);
function external(kind, key, fields) {
  const k = need(key, kind + ' id');
  let u = Object.values(S.users).find(y => y.ext[kind] === k);
  if (!u) { u = makeUser(fields); u.ext[kind] = k; }
  return u;
}
route(/^\/auth\/facebook$/, x => {
  const f = x.f, tok = need(f.access_token || f.token, 'access_token');
  const u = external('facebook', f.fbid, { username: f.fbun, firstName: f.first_name || f.fn, lastName: f.last_name });
  const acc = u.social.find(a => a.platform === 'facebook' && a.member_id === f.fbid);
  if (acc) acc.token = tok; else addSocial(u, 'facebook', f.fbid, fullName(u), tok);
  return session(u);
}, 2);
route(/^\/auth\/instagram$/, x => {
  const tok = need(x.f.access_token || x.f.token, 'access_token');
  const key = 'ig' + hash('', tok).slice(0, 12);
  return session(external('instagram', key, { username: key }));
}, 2);
// the Instagram sign-in page (https api.instagram.com): the user allows the app, and is sent to its redirect URI with a
// new access token, which /auth/instagram then takes
function instagramAuthorize(x) {
  need(x.q.client_id, 'client_id');
  if (x.q.response_type !== 'token') fail(400, 'Only response_type=token');
  return { redirect: need(x.q.redirect_uri, 'redirect_uri') + '#access_token=' + rnd(16) };
}
route(/^\/logout$/, x => {
  delete S.tokens[x.token];
  if (x.f.device_id) delete S.devices[x.f.device_id];
  return {};
}, 1);
route(/^\/notify\/update_device$/, x => {
  S.devices[need(x.f.device_id, 'device_id')] = { user: x.user.id, token: x.f.device_token, type: x.f.type, locale: x.f.locale };
  return {};
}, 1);
route(/^\/analytics\/notify$/, x => {
  let ev;
  try { ev = JSON.parse(need(x.f.analytics_events, 'analytics_events')); } catch (e) { fail(400, 'Bad analytics_events'); }
  if (!Array.isArray(ev)) fail(400, 'Bad analytics_events');
  for (const e of ev) {
    S.analytics++;
    const c = e && S.contents[e.content_ident];
    if (c && e.action_type === 'video_play') c.views++;
  }
  return {};
});

// streams
const followsOrMe = (v, id) => !!v && (v.id === id || v.following.includes(id));
route(/^\/stream\/official$/, x => {
  const v = x.user;
  if (x.host === 'api.example') {   // discovery: reposted items, latest repost first
    const list = tops(v).filter(c => Object.keys(c.reposts).length)
      .map(c => ({ c, t: Math.max(...Object.values(c.reposts)) })).sort((a, b) => b.t - a.t).map(o => o.c);
    return stream(list, x.q.p, v);
  }
  return stream(feed(x, c => S.users[c.author].is_member || followsOrMe(v, c.author) ||
    (!!v && Object.keys(c.reposts).some(id => v.following.includes(id)))), x.q.p, v);
});
route(/^\/stream\/exclusive$/, x => stream(feed(x, c => c.exclusive), x.q.p, x.user));
route(/^\/stream\/fan$/, x => {
  const v = x.user, t = x.q.stream_type || 'all';
  const cond = t === 'following' ? c => !!v && v.following.includes(c.author)
    : t === 'memberlikes' ? c => Object.keys(c.likes).some(id => S.users[id] && S.users[id].is_member)
      : c => !S.users[c.author].is_member;
  return stream(feed(x, cond), x.q.p, v);
});
route(/^\/stream\/banners$/, x => ({ contents: tops(x.user).filter(c => { const m = S.media[c.media]; return m && m.type === 'live' && m.status !== 'ENDED'; })
  .sort((a, b) => S.media[a.media].data.starts_at.localeCompare(S.media[b.media].data.starts_at)).map(c => entity(c, x.user)) }));
function matches(c, q) {
  const m = S.media[c.media], a = S.users[c.author];
  return [c.text, a.username, fullName(a), m && m.data.title, m && m.data.question, m && m.data.text, m && m.data.url]
    .some(s => s && String(s).toLowerCase().includes(q));
}
route(/^\/content\/search$/, x => {
  const q = (x.q.q || '').toLowerCase(), list = feed(x, c => q && matches(c, q));
  return stream(list, x.q.p, x.user, { search_results_count: list.length });
});
function collection(x) {
  const c = mustContent(x.q.cid, x.user), m = S.media[c.media];
  if (!m || m.type !== 'video_collab') fail(400, 'Not a collab');
  return completions(m.id).filter(k => visible(k, x.user));
}
route(/^\/collabs\/timed_collection$/, x => stream(newest(collection(x)), x.q.cursor, x.user));
route(/^\/collabs\/ranked_collection$/, x => {
  const list = collection(x).sort((a, b) => Object.keys(b.likes).length - Object.keys(a.likes).length || b.created - a.created);
  list.forEach((c, i) => { c.rank = i + 1; });
  return stream(list, x.q.cursor, x.user, { count: list.length });
});

// content
route(/^\/content\/(\d+)$/, x => {
  const c = S.contents[x.m[1]];
  if (liveEnded(c)) fail(1009, 'Broadcast ended');
  return one(mustContent(x.m[1], x.user), x.user);
});
route(/^\/content\/create$/, x => {
  const u = x.user, m = x.f.media_id ? ownMedia(x.f.media_id, u) : null;
  if (m && contentOf(m.id)) fail(409, 'Media already posted');
  if (!m && !x.f.text) fail(400, 'Missing text');
  const c = makeContent(u, { text: x.f.text, exclusive: x.f.exclusive === '1', media: m && m.id });
  if (m && m.type === 'video_collab_completed') note('post', u, S.users[S.media[m.parent].owner], c.id);
  note('post', u, u, c.id);
  if (m && m.type === 'live') { m.appId = x.appId; banner(x.appId, c, true); }
  return created(c, u);
}, 1);
const mine = (x, cid) => { const c = mustContent(cid, x.user); return c.author === x.user.id ? c : fail(403, 'Not your content'); };
route(/^\/content\/edit$/, x => {
  const c = mine(x, x.q.cid);
  if (x.f.text !== undefined) c.text = x.f.text;
  if (x.f.exclusive !== undefined) c.exclusive = x.f.exclusive === '1';
  if (x.f.publish === '1') c.private = false;
  return created(c, x.user);
}, 1);
route(/^\/content\/private$/, x => { mine(x, x.f.cid).private = x.f.private === '1'; return {}; }, 1);
route(/^\/content\/delete$/, x => {
  const c = mustContent(x.f.cid, x.user), p = c.parent && S.contents[c.parent];
  if (c.author !== x.user.id && !(p && p.author === x.user.id)) fail(403, 'Not your content');
  c.deleted = true;
  if (p) del(p.comments, c.id);
  const m = S.media[c.media];
  if (m && m.type === 'live') banner(m.appId, c, false);
  return {};
}, 1);
route(/^\/content\/report$/, x => { S.reports.push({ cid: mustContent(x.f.cid, x.user).id, by: x.user.id, t: now() }); return {}; }, 1);
function act(field, on, action) {
  return x => {
    const c = mustContent(x.f.cid, x.user), u = x.user;
    if (on && !c[field][u.id]) { c[field][u.id] = now(); note(action, u, S.users[c.author], c.id); }
    if (!on && c[field][u.id]) { delete c[field][u.id]; unnote(action, u, c.id); }
    return one(c, u);
  };
}
route(/^\/content\/like$/, act('likes', true, 'like'), 1);
route(/^\/content\/dislike$/, act('likes', false, 'like'), 1);
route(/^\/content\/repost$/, act('reposts', true, 'repost'), 1);
route(/^\/content\/unrepost$/, act('reposts', false, 'repost'), 1);
function vote(type, action) {
  return x => {
    const c = mustContent(x.f.cid, x.user), m = S.media[c.media], o = parseInt(x.f.option, 10);
    if (!m || m.type !== type) fail(400, 'Not a ' + type);
    if (o !== 1 && o !== 2) fail(400, 'Bad option');
    const had = m.votes[x.user.id];   // a poll vote may be switched; a quiz answer is final
    if (had && type === 'quiz') fail(409, 'Already answered');
    m.votes[x.user.id] = o;
    if (!had) note(action, x.user, S.users[c.author], c.id);
    return one(c, x.user);
  };
}
route(/^\/poll\/vote$/, vote('poll', 'vote'), 1);
route(/^\/quiz\/answer$/, vote('quiz', 'answer'), 1);

// comments
const commentsOf = (c, v) => newest(c.comments.map(id => S.contents[id]).filter(k => visible(k, v)));
route(/^\/content\/(\d+)\/comments$/, x => {
  const r = pageNum(commentsOf(mustContent(x.m[1], x.user), x.user), x.q.p, k => entity(k, x.user), 0);
  return Object.assign({ contents: r.items }, r.next ? { next: r.next } : {});
});
route(/^\/comment\/create$/, x => {
  const p = mustContent(x.f.cid, x.user), u = x.user;
  if (p.parent) fail(400, 'Cannot comment a comment');
  const m = x.f.media_id ? ownMedia(x.f.media_id, u, ['photo']) : null;
  if (!m && !x.f.text) fail(400, 'Missing text');
  const c = makeContent(u, { text: x.f.text, media: m && m.id, parent: p.id });
  note('comment', u, S.users[p.author], p.id);
  const r = pageNum(commentsOf(p, u), 0, k => entity(k, u), 0);
  return Object.assign({ original_post: entity(p, u), comments: r.items, id: c.id }, r.next ? { next: 1 } : {});
}, 1);

// user lists
const idsTo = (ids, v) => ids.map(id => S.users[id]).filter(u => u && !(v && v.blocked.includes(u.id)));
const byTime = o => Object.keys(o).sort((a, b) => o[b] - o[a]);
route(/^\/content\/(\d+)\/likers$/, x => users(idsTo(byTime(mustContent(x.m[1], x.user).likes), x.user), x.q.p, x.user));
route(/^\/content\/(\d+)\/reposters$/, x => {
  const v = x.user, list = idsTo(byTime(mustContent(x.m[1], v).reposts), v);
  return users(x.q.only === 'following' ? list.filter(u => followsOrMe(v, u.id)) : list, x.q.p, v);
});
route(/^\/content\/(\d+)\/commenters$/, x => users(idsTo([...new Set(commentsOf(mustContent(x.m[1], x.user), x.user).map(k => k.author))], x.user), x.q.p, x.user));
function voters(type) {
  return x => {
    const m = S.media[mustContent(x.m[1], x.user).media];
    if (!m || m.type !== type) fail(400, 'Not a ' + type);
    return users(idsTo(Object.keys(m.votes), x.user), x.q.p, x.user);
  };
}
route(/^\/poll\/(\d+)\/voters$/, voters('poll'));
route(/^\/quiz\/(\d+)\/participants$/, voters('quiz'));
route(/^\/followers\/([^/]+)$/, x => users(idsTo(mustUser(decodeURIComponent(x.m[1])).followers.slice().reverse(), x.user), x.q.p, x.user));
route(/^\/followings\/([^/]+)$/, x => users(idsTo(mustUser(decodeURIComponent(x.m[1])).following.slice().reverse(), x.user), x.q.p, x.user));
route(/^\/blocklist$/, x => users(x.user.blocked.map(id => S.users[id]), x.q.p, x.user), 1);
route(/^\/user\/search$/, x => {
  const q = (x.q.q || '').toLowerCase();
  const list = idsTo(Object.keys(S.users), x.user).filter(u => q && (u.username.includes(q) || fullName(u).toLowerCase().includes(q)));
  return users(list, x.q.p, x.user, { search_results_count: list.length });
});
route(/^\/user\/discovery$/, x => {
  const v = x.user, list = idsTo(Object.keys(S.users), v).filter(u => !v || u.id !== v.id)
    .sort((a, b) => b.followers.length - a.followers.length || b.created - a.created);
  const r = pageNum(list, x.q.p, u => ({ user: userJson(u, v), contents: newest(tops(v).filter(c => c.author === u.id)).slice(0, 3).map(c => entity(c, v)) }), 1);
  return Object.assign({ users: r.items }, r.next ? { next: r.next } : {});
});

// profiles, follow graph, blocks
route(/^\/profile\/(?!update_picture$)([^/]+)$/, x => ({ profile: userJson(mustUser(decodeURIComponent(x.m[1])), x.user) }));
route(/^\/profilepage\/([^/]+)$/, x => {
  const u = mustUser(decodeURIComponent(x.m[1])), v = x.user;
  const list = tops(v, true).filter(c => c.author === u.id || c.reposts[u.id])
    .map(c => ({ c, t: c.author === u.id ? c.created : c.reposts[u.id] })).sort((a, b) => b.t - a.t).map(o => o.c);
  return stream(list, x.q.p, v, { profile: userJson(u, v) });
});
route(/^\/follow$/, x => {
  const u = mustUser(need(x.f.un, 'un')), v = x.user;
  if (u.id === v.id) fail(400, 'You cannot follow yourself');
  if (u.blocked.includes(v.id) || v.blocked.includes(u.id)) fail(403, 'Blocked');
  if (!v.following.includes(u.id)) { v.following.push(u.id); u.followers.push(v.id); note('follow', v, u); }
  return { profile: userJson(u, v) };
}, 1);
route(/^\/unfollow$/, x => {
  const u = mustUser(need(x.f.un, 'un')), v = x.user;
  if (v.following.includes(u.id)) { del(v.following, u.id); del(u.followers, v.id); unnote('follow', v, null, u); }
  return { profile: userJson(u, v) };
}, 1);
route(/^\/blockuser$/, x => {
  const u = mustUser(need(x.f.uid, 'uid')), v = x.user;
  if (u.id === v.id) fail(400, 'You cannot block yourself');
  if (!v.blocked.includes(u.id)) v.blocked.push(u.id);
  del(v.following, u.id); del(u.followers, v.id); del(u.following, v.id); del(v.followers, u.id);
  S.notes = S.notes.filter(n => !(n.action === 'follow' && [n.actor, n.affected].includes(u.id) && [n.actor, n.affected].includes(v.id)) &&
    !(x.f.da === '1' && n.actor === u.id && n.affected === v.id));
  if (x.f.da === '1') {
    for (const c of Object.values(S.contents)) {
      if (c.author !== v.id) continue;
      delete c.likes[u.id]; delete c.reposts[u.id];
      const m = S.media[c.media];
      if (m && m.votes) delete m.votes[u.id];
      c.comments.filter(id => S.contents[id].author === u.id).forEach(id => { S.contents[id].deleted = true; del(c.comments, id); });
    }
  }
  return {};
}, 1);
route(/^\/unblockuser$/, x => { del(x.user.blocked, mustUser(need(x.f.uid, 'uid')).id); return {}; }, 1);
route(/^\/update\/userinfo$/, x => {
  const u = x.user, f = x.f;
  if (f.email !== undefined && f.email.toLowerCase() !== u.email) {
    if (!validEmail(f.email)) fail(400, 'Invalid e-mail address');
    if (findUser(f.email.toLowerCase())) fail(409, 'This e-mail address is already in use');
    u.email = f.email.toLowerCase();
  }
  for (const [k, n] of [['first_name', 'firstName'], ['last_name', 'lastName'], ['bio', 'bio'], ['location', 'location']]) if (f[k] !== undefined) u[n] = f[k];
  return { profile: userJson(u, u) };
}, 1);
function picture(field) {
  return x => {
    const img = x.files.img || fail(400, 'Missing img');
    return { image: (x.user[field] = fileUrl(storeFile(img, x.user.id, 'photo'))) };
  };
}
route(/^\/profile\/update_picture$/, picture('picture'), 1);
route(/^\/updatecoverphoto$/, picture('coverPhoto'), 1);

// activity
route(/^\/activity\/you$/, x => groups(notesFor(x.user), x.q.p, x.user), 1);
route(/^\/activity\/following$/, x => groups(S.notes.filter(n => x.user.following.includes(n.actor) && liveNote(n)), x.q.p, x.user), 1);
route(/^\/activity\/me$/, x => { const u = mustUser(need(x.q.un, 'un')); return groups(notesBy(u), x.q.p, x.user); });

// uploads and media registration
route(/^\/media\/get_upload_url$/, x => { const s = rnd(12); S.slots[s] = x.user.id; return { upload_url: A + '/upload/' + s }; }, 1);
route(/^\/upload\/(\w+)$/, x => {
  const owner = S.slots[x.m[1]] || fail(404, 'Unknown upload URL');
  const file = x.files.file || fail(400, 'Missing file');
  delete S.slots[x.m[1]];
  return { file_id: storeFile(file, owner, x.f.file_type) };
}, 2);
route(/^\/files\/(\d+)(\/.*)?$/, x => {
  const f = S.files[x.m[1]] || fail(404, 'File not found');
  return { raw: f.data, type: mime(f.name) };
}, 2);
const num = v => (v === undefined || v === '' || isNaN(v) ? 0 : Number(v));
const ownFile = (id, u) => { const f = S.files[need(id, 'file_id')] || fail(404, 'Unknown file ' + id); return f.owner === u.id ? f : fail(403, 'Not your file'); };
const title = (d, t) => { if (t) d.title = t; return d; };
route(/^\/media\/upload_photo$/, x => {
  const f = ownFile(x.f.file_id, x.user), url = fileUrl(f.id);
  return { id: makeMedia(x.user, 'photo', title({ url, thumbnail: url, width: num(x.f.width), height: num(x.f.height) }, x.f.media_title)).id };
}, 1);
function videoData(x, f) {
  const d = { url: fileUrl(ownFile(f, x.user).id), thumbnail: x.f.thumbnail_file_id ? fileUrl(ownFile(x.f.thumbnail_file_id, x.user).id) : '',
    width: num(x.f.width), height: num(x.f.height), duration: num(x.f.duration) };
  if (num(x.f.trim_end) > 0) Object.assign(d, { trim_start: num(x.f.trim_start), trim_end: num(x.f.trim_end) });
  return title(d, x.f.media_title);
}
route(/^\/media\/upload_video$/, x => {
  const m = makeMedia(x.user, 'video', videoData(x, x.f.file_id));
  m.data.video_id = m.id;
  return { id: m.id };
}, 1);
route(/^\/media\/upload_text$/, x => {
  const size = x.f.font_size || 'medium';
  if (!['small', 'medium', 'large'].includes(size)) fail(400, 'Bad font_size');
  return { id: makeMedia(x.user, 'text', { text: need(x.f.text, 'text'), font_size: size, color: x.f.color || '#FFFFFF', text_color: x.f.text_color || '#000000' }).id };
}, 1);
route(/^\/media\/upload_link$/, x => {
  let url;
  try { url = new URL(need(x.f.link, 'link').includes('://') ? x.f.link : 'http://' + x.f.link); } catch (e) { fail(400, 'Invalid link'); }
  const own = Object.values(S.files).find(f => url.href.startsWith(fileUrl(f.id)));
  const d = { url: url.href, title: url.hostname + (url.pathname === '/' ? '' : decodeURIComponent(url.pathname)),
    description: x.f.link, thumbnail: own && own.type === 'photo' ? fileUrl(own.id) : '' };
  const m = makeMedia(x.user, 'link', d);
  return Object.assign({ id: m.id, type: 'link', data: d }, d);
}, 1);
function pollMedia(type) {
  return x => {
    const f = x.f, d = { question: need(f.question, 'question'), answers: [need(f.answer1, 'answer1'), need(f.answer2, 'answer2')],
      images: [imageRef(f.image1), imageRef(f.image2)].filter(Boolean) };
    if (type === 'quiz') { d.correct = parseInt(f.correct, 10); if (d.correct !== 1 && d.correct !== 2) fail(400, 'Bad correct answer'); }
    return { id: makeMedia(x.user, type, d, { votes: D(), exclusive: f.exclusive === '1' }).id };
  };
}
route(/^\/media\/upload_poll$/, pollMedia('poll'), 1);
route(/^\/media\/upload_quiz$/, pollMedia('quiz'), 1);
route(/^\/media\/upload_live$/, x => {
  const starts = x.f.starts_at === '' ? iso(now()) : need(x.f.starts_at, 'starts_at'); // empty: a live that starts now
  if (isNaN(Date.parse(starts.replace(/([+-]\d\d)(\d\d)$/, '$1:$2')))) fail(400, 'Bad starts_at');
  const thumb = x.f.media_id ? ownMedia(x.f.media_id, x.user, ['photo']).data.url : '';
  const sid = rnd(8), m = makeMedia(x.user, 'live', { url: thumb, thumbnail: thumb, starts_at: starts }, { status: 'NOTSTARTED', session: sid, push: x.f.push_message });
  m.data.chat = { room_id: 'room' + m.id, room_jid: 'room' + m.id + '@chat.api.example' };
  S.sessions[sid] = { media: m.id, owner: x.user.id, segments: [] };
  return { id: m.id };
}, 1);
route(/^\/media\/edit_video$/, x => {
  const m = ownMedia(x.f.media_id, x.user, ['video']);
  if (x.f.thumbnail_file_id) m.data.thumbnail = fileUrl(ownFile(x.f.thumbnail_file_id, x.user).id);
  title(m.data, x.f.media_title);
  return {};
}, 1);
const list = s => (s || '').split(',').map(t => t.trim()).filter(t => t !== '');
route(/^\/collabs\/create_video$/, x => {
  const ids = list(need(x.f.media_ids, 'media_ids')), pos = list(x.f.media_positions), dur = list(x.f.media_durations);
  const clips = ids.map(id => ownMedia(id, x.user, ['video']));
  const d = title({ slots_count: num(x.f.slots_count) || clips.length, media_durations: dur.map(Number),
    thumbnail: x.f.thumbnail_file_id ? fileUrl(ownFile(x.f.thumbnail_file_id, x.user).id) : clips[0].data.thumbnail,
    childs: clips.map((m, i) => ({ position: pos[i] !== undefined ? parseInt(pos[i], 10) : i, id: Number(m.id), vid: { data: m.data } })) }, x.f.media_title);
  if (!d.title) d.title = '';
  return { id: makeMedia(x.user, 'video_collab', d).id };
}, 1);
route(/^\/collabs\/complete_video$/, x => {
  const parent = S.media[need(x.f.media_id, 'media_id')];
  if (!parent || parent.type !== 'video_collab') fail(404, 'Collab not found');
  const clips = list(need(x.f.media_ids, 'media_ids')).map(id => ownMedia(id, x.user, ['video']));
  const d = title(Object.assign({}, clips[0].data, { clips: clips.map(m => m.data.url) }), x.f.media_title);
  if (x.f.thumbnail_file_id) d.thumbnail = fileUrl(ownFile(x.f.thumbnail_file_id, x.user).id);
  return { id: makeMedia(x.user, 'video_collab_completed', d, { parent: parent.id }).id };
}, 1);

// live
const liveOf = (x, cid) => { const c = mine(x, cid), m = S.media[c.media]; return m && m.type === 'live' ? [c, m] : fail(400, 'Not a live event'); };
route(/^\/live\/get$/, x => {
  const [, m] = liveOf(x, x.q.cid);
  if (m.status === 'ENDED') fail(1009, 'Broadcast ended');
  return { stream_url: LIVE + '/' + m.session + '/index.m3u8', session_id: m.session, max_bitrate: 1200000, min_bitrate: 300000,
    width: 640, height: 360, segment_duration: 3, use_adaptive: true };
}, 1);
route(/^\/live\/start$/, x => {
  const [, m] = liveOf(x, x.f.cid);
  if (m.status === 'ENDED') fail(1009, 'Broadcast ended');
  if (m.status !== 'RUNNING') { m.status = 'RUNNING'; m.started = now(); }
  return {};
}, 1);
route(/^\/live\/finish$/, x => {
  const [c, m] = liveOf(x, x.f.cid);
  if (m.status === 'ENDED') fail(1009, 'Broadcast ended');
  m.status = 'ENDED';
  banner(m.appId, c, false);
  const segs = S.sessions[m.session].segments;
  const v = makeMedia(x.user, 'video', { url: LIVE + '/' + m.session + '/index.m3u8', thumbnail: m.data.thumbnail,
    width: 640, height: 360, duration: Math.round(segs.reduce((s, g) => s + g.duration, 0)), title: c.text });
  v.data.video_id = v.id;
  return created(makeContent(x.user, { text: c.text, media: v.id, priv: true }), x.user);
}, 1);

// social accounts and publishing
const PLATFORMS = { facebook: [true, true, 1, 1200], twitter: [true, true, 0.5, 140], youtube: [false, true, 1, 900],
  instagram: [true, true, 3, 60], tumblr: [true, true, 0, 600] };
function addSocial(u, platform, memberId, name, token, accountId) {
  const [img, vid, min, max] = PLATFORMS[platform] || [true, true, 0, 600];
  const a = { account_id: accountId || nid(), is_active: true, member_type: accountId ? 'page' : 'user', platform, token: token || rnd(12),
    last_valid_check: true, member_id: memberId || nid(), name, picture: u.picture,
    media_capabilities: { image_capable: img, video_capable: vid, video_max_sec: max, video_min_sec: min } };
  u.social.push(a);
  return a;
}
route(/^\/social\/accounts$/, x => {
  const q = x.q;
  const accounts = x.user.social.filter(a => (q.only_active !== '1' || a.is_active) &&
    (!q.social_account_id || a.account_id === q.social_account_id) &&
    (q.media_type !== 'photo' || a.media_capabilities.image_capable) && (q.media_type !== 'video' || a.media_capabilities.video_capable));
  return { accounts };
}, 1);
function targets(s) {
  let t;
  try { t = JSON.parse(need(s, 'targets')); } catch (e) { fail(400, 'Bad targets'); }
  return Array.isArray(t) ? t : fail(400, 'Bad targets');
}
route(/^\/social\/accounts\/change$/, x => {
  for (const t of targets(x.f.targets)) {
    const a = x.user.social.find(s => s.account_id === String(t.account_id) && s.member_id === String(t.member_id));
    if (a) a.is_active = t.state === true || t.state === 'true' || t.state === 1;
  }
  return {};
}, 1);
route(/^\/social\/auth\/([^/]+)$/, x => {
  const key = rnd(12), platform = decodeURIComponent(x.m[1]);
  S.connect[key] = { user: x.user.id, platform };
  const url = B + '/social/connect/' + key;
  return { url, data: url, platform };
}, 1);
route(/^\/social\/connect\/(\w+)$/, x => {   // the page the sign-in view opens: links the account and redirects
  const k = S.connect[x.m[1]] || fail(404, 'Unknown link');
  delete S.connect[x.m[1]];
  const u = S.users[k.user], a = addSocial(u, k.platform, null, fullName(u) + ' (' + k.platform + ')');
  // a Facebook user's pages join the account as its other members, off until the user chooses them
  const pages = k.platform === 'facebook' ? u.pages : [];
  for (const name of pages) addSocial(u, k.platform, null, name, null, a.account_id).is_active = false;
  return { redirect: B + '/social/connected?account_id=' + a.account_id + '&is_multi=' + (pages.length ? 1 : 0) };
}, 2);
route(/^\/social\/connected$/, x => ({ raw: 'linked ' + (x.q.account_id || ''), type: 'text/plain' }), 2);
route(/^\/social\/publish$/, x => {
  const c = mine(x, x.f.cid), m = S.media[c.media], r = S.publish[c.id] = { success: [], failed: [] };
  for (const t of targets(x.f.targets)) {
    const a = x.user.social.find(s => s.account_id === String(t.account_id) && s.member_id === String(t.member_id));
    const caps = a && a.media_capabilities;
    const ok = a && a.is_active && (!m || m.type !== 'photo' || caps.image_capable) && (!m || m.type !== 'video' || caps.video_capable);
    if (a) r[ok ? 'success' : 'failed'].push(a);
  }
  return {};
}, 1);
route(/^\/social\/publish\/results$/, x => S.publish[mine(x, x.q.cid).id] || { success: [], failed: [] }, 1);

// chat token, image search
route(/^\/user\/firechat$/, x => ({ token: fireToken(x.user) }), 1);
route(/^\/image\/search$/, x => {
  const q = (x.q.q || '').toLowerCase().trim();
  const hits = Object.values(S.files).filter(f => f.type === 'photo').filter(f => {
    const words = [f.name].concat(Object.values(S.media).filter(m => m.data.url === fileUrl(f.id))
      .flatMap(m => [m.data.title, ...Object.values(S.contents).filter(c => c.media === m.id).map(c => c.text)]));
    return q && words.some(w => w && w.toLowerCase().includes(q));
  }).reverse();
  const r = pageNum(hits, x.q.p, f => ({ link: fileUrl(f.id), thumbnail: { link: fileUrl(f.id) } }), 1);
  return Object.assign({ items: r.items }, r.next ? { next: r.next } : {});
});

// live media server (https): segment upload and HLS playback
function media(x) {
  const p = x.path.split('/').filter(Boolean), s = S.sessions[p[0]] || fail(404, 'Unknown session');
  if (p.length === 1) {
    if (S.tokens[x.token] !== s.owner) fail(403, 'Not your session');
    const f = x.files.data || fail(400, 'Missing data');
    const g = { name: (f.filename || 'seg').replace(/[^\w.-]/g, '_'), duration: num(x.f.duration) || 3, data: f.data };
    if (/\.m3u8$/.test(g.name)) s.playlist = g.data; else s.segments.push(g);
    return {};
  }
  if (p[1] === 'index.m3u8') {
    const ended = S.media[s.media].status === 'ENDED';
    const max = Math.max(1, ...s.segments.map(g => Math.ceil(g.duration)));
    const body = s.playlist || '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:' + max + '\n#EXT-X-MEDIA-SEQUENCE:0\n' +
      s.segments.map(g => '#EXTINF:' + g.duration + ',\n' + g.name + '\n').join('') + (ended ? '#EXT-X-ENDLIST\n' : '');
    return { raw: body, type: 'application/vnd.apple.mpegurl' };
  }
  const g = s.segments.find(k => k.name === p[1]) || fail(404, 'Unknown segment');
  return { raw: g.data, type: 'video/mp2t' };
}

// ---------- http plumbing ----------
const MIME = { jpg: 'image/jpeg', jpeg: 'image/jpeg', png: 'image/png', gif: 'image/gif', webp: 'image/webp', mp4: 'video/mp4', ts: 'video/mp2t', m3u8: 'application/vnd.apple.mpegurl' };
const mime = n => MIME[(n.split('.').pop() || '').toLowerCase()] || 'application/octet-stream';
function readBody(req) {
  return new Promise((resolve, reject) => {
    const f = D(), files = D(), type = req.headers['content-type'] || '';
    if (!/multipart\/form-data|application\/x-www-form-urlencoded/.test(type)) { req.resume(); req.on('end', () => resolve({ f, files })); return; }
    const bb = Busboy({ headers: req.headers, limits: { fileSize: 512 * 1024 * 1024 } });
    bb.on('field', (k, v) => { f[k] = v; });
    bb.on('file', (k, stream, info) => {
      const parts = [];
      stream.on('data', d => parts.push(d));
      stream.on('end', () => { files[k] = { filename: info.filename, data: Buffer.concat(parts) }; });
    });
    bb.on('close', () => resolve({ f, files }));
    bb.on('error', reject);
    req.pipe(bb);
  });
}
function query(u) {
  const q = D();
  for (const part of (u.split('?')[1] || '').split('&')) {
    if (!part) continue;
    const i = part.indexOf('='), k = i < 0 ? part : part.slice(0, i), v = i < 0 ? '' : part.slice(i + 1).replace(/\+/g, ' ');
    try { q[k] = decodeURIComponent(v); } catch (e) { q[k] = v; }
  }
  return q;
}
async function handle(req, res, secure) {
  const host = (req.headers.host || '').replace(/:\d+$/, '').toLowerCase(), p = req.url.split('?')[0];
  let out, code = 200;
  try {
    const body = await readBody(req), token = req.headers['x-usertoken'];
    const x = { host, path: p, q: query(req.url), f: body.f, files: body.files, token, appId: req.headers['x-app-id'] };
    let r;
    if (host === 'live.media-server.example') r = { fn: media, auth: 2 };
    else if (host === 'social.backend.example') r = p === '/auth/facebook' ? R.find(o => o.re.test(p)) : null;
    else if (host === 'api.instagram.com') r = /^\/oauth\/authorize\/?$/.test(p) ? { fn: instagramAuthorize, auth: 2 } : null;
    else if (!secure) r = R.find(o => (x.m = p.match(o.re)));
    if (!r) fail(404, 'No such route: ' + p);
    if (r.auth !== 2 && token) x.user = S.users[S.tokens[token]] || fail(1005, 'Session expired');
    if (r.auth === 1 && !x.user) fail(1005, 'Session expired');
    out = r.fn(x);
  } catch (e) {
    if (!(e instanceof Fail)) console.error(e);
    out = { status: e.status || 500, message: e.message || 'Error', response: {} };
    if (host === 'live.media-server.example') code = e.status >= 400 && e.status < 600 ? e.status : 500; // the app reads only envelopes
  }
  console.error(`${req.method} ${host}${req.url.slice(0, 120)} ${out.status || code}`);
  if (out.redirect) { res.writeHead(302, { location: out.redirect }); return res.end(); }
  if (out.raw !== undefined) { res.writeHead(200, { 'content-type': out.type }); return res.end(out.raw); }
  if (out.status === undefined) out = { status: 200, message: 'OK', response: out };
  res.writeHead(code, { 'content-type': 'application/json' });
  res.end(JSON.stringify(out));
}

// ---------- seed ----------
function seed(file) {
  const d = JSON.parse(fs.readFileSync(file, 'utf8'));
  if (d.config) Object.assign(S.config, d.config);
  for (const u of d.users || []) makeUser(u);
  for (const [a, b] of d.follows || []) { const v = mustUser(a), u = mustUser(b); if (!v.following.includes(u.id)) { v.following.push(u.id); u.followers.push(v.id); } }
  for (const p of d.posts || []) makeContent(mustUser(p.author), { text: p.text, exclusive: p.exclusive, source: p.source, link: p.link });
}

// ---------- start / stop ----------
const seedFile = process.argv[2] || env.BACKEND_SEED;
if (seedFile) seed(seedFile);
const tls = { key: fs.readFileSync(path.join(__dirname, 'server.key')), cert: fs.readFileSync(path.join(__dirname, 'server.crt')) };
const web = http.createServer((q, s) => handle(q, s, false));
const sec = https.createServer(tls, (q, s) => handle(q, s, true));
const sockets = new Set();
sec.on('upgrade', (req, socket, head) => {
  const host = (req.headers.host || '').replace(/:\d+$/, '').toLowerCase();
  const ns = query(req.url).ns || host.split('.')[0];
  if (host !== 'banner-store.example' && !host.endsWith('.firebaseio.com')) return socket.destroy();
  const f = fb(ns, host);
  f.wss.handleUpgrade(req, socket, head, ws => { sockets.add(ws); ws.on('close', () => sockets.delete(ws)); f.wss.emit('connection', ws, req); });
});
let up = 0;
const ready = () => { if (++up === 2) console.log('backend ready'); };
web.listen(+(env.HTTP_PORT || 80), BIND, ready);
sec.listen(+(env.HTTPS_PORT || 443), BIND, ready);
function stop() {
  for (const ws of sockets) ws.terminate();
  for (const f of Object.values(fbs)) f.wss.close();
  web.close(); sec.close();
  web.closeAllConnections(); sec.closeAllConnections();
  setTimeout(() => process.exit(0), 200).unref();
}
process.on('SIGTERM', stop);
process.on('SIGINT', stop);
