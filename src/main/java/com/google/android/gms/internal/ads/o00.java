package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public final class o00 extends l30 {
    /**
     * Holds this component itself so it can be wrapped by jm1.a and handed to loaders and
     * renderers built later in the constructor, which need to reach back into the component.
     */
    public final o00 e = this;
    public final i00 d;
    public final w80 a;
    public final k50 b;
    public final za0 c;
    public final mm1 f;
    public final c50 g;
    public final sh0 h;
    public final mm1 i;
    public final mm1 j;
    public final jm1 k;
    public final mm1 l;
    public final mm1 m;
    public final q50 n;
    public final mm1 o;
    public final mm1 p;
    public final mm1 q;
    public final mm1 r;
    public final mm1 s;
    public final mm1 t;
    public final mm1 u;
    public final ag0 v;
    public final x80 w;
    public final mm1 x;
    public final ob0 y;
    public final mm1 z;
    public final mm1 A;
    public final km1 B;
    public final nf0 C;
    public final mm1 D;
    public final nm1 E;
    public final mm1 F;
    public final nm1 G;
    public final mm1 H;
    public final mm1 I;
    public final ag0 J;
    public final mm1 K;
    public final fk0 L;
    public final kk0 M;
    public final nk0 N;
    public final mm1 O;
    public final rw0 P;
    public final mm1 Q;
    public final mm1 R;
    public final rh0 S;
    public final mm1 T;
    public final mm1 U;
    public final bq0 V;
    public final ak0 W;
    public final u20 X;
    public final l20 Y;
    public final vg_2 Z;
    public final mm1 a0;
    public final o50 b0;
    public final ch0 c0;
    public final vg_2 d0;
    public final ak0 e0;
    public final qh0 f0;
    public final vg_2 g0;
    public final ak0 h0;
    public final h80 i0;
    public final m50 j0;
    public final bq0 k0;
    public final ak0 l0;
    public final qh0 m0;
    public final bq0 n0;
    public final vg_2 o0;
    public final ak0 p0;
    public final ak0 q0;
    public final vg_2 r0;
    public final ak0 s0;
    public final bq0 t0;
    public final qh0 u0;
    public final bq0 v0;
    public final bq0 w0;
    public final ak0 x0;
    public final mm1 y0;
    public final ud0 z0;
    public final ak0 A0;
    public final bq0 B0;
    public final ak0 C0;
    public final vg_2 D0;
    public final ak0 E0;
    public final eb0 F0;
    public final ak0 G0;
    public final vg_2 H0;
    public final qh0 I0;
    public final h80 J0;
    public final vg_2 K0;
    public final bq0 L0;
    public final dl0 M0;
    public final eb0 N0;
    public final nm1 O0;
    public final mm1 P0;
    public final kr0 Q0;
    public final mm1 R0;
    public final mm1 S0;
    public final mm1 T0;
    public final h50 U0;
    public final mm1 V0;
    public final mm1 W0;
    public final zh0 X0;
    public final k10 Y0;
    public final mm1 Z0;
    public final mm1 a1;
    public final mm1 b1;
    public final vg_2 c1;
    public final mm1 d1;
    public final y30 e1;
    public final am0 f1;
    public final mm1 g1;
    public final zm0 h1;
    public final mm1 i1;
    public final jm1 j1;
    public final wj0 k1;
    public final ri0 l1;
    public final mm1 m1;
    public final ag0 n1;
    public final x80 o1;
    public final t40 p1;
    public final ag0 q1;
    public final x80 r1;
    public final n50 s1;
    public final t40 t1;
    public final mm1 u1;
    public final ag0 v1;
    public final x80 w1;
    public final t40 x1;
    public final mm1 y1;
    public final ag0 z1;
    public final x80 A1;
    public final x80 B1;
    public final x80 C1;
    public final x80 D1;
    public final x80 E1;
    public final mm1 F1;
    public final mm1 G1;
    public final mm1 H1;
    public final mm1 I1;
    public final mm1 J1;
    public final x80 K1;
    public final mm1 L1;
    public final x80 M1;
    public final a90 N1;
    public final x80 O1;
    public final ab0 P1;
    public final ag0 Q1;
    public final x80 R1;
    public final x80 S1;
    public final z80 T1;
    public final x80 U1;
    public final ob0 V1;
    public final cb0 W1;
    public final mm1 X1;
    public final x80 Y1;
    public final x80 Z1;

    /**
     * Builds the whole object graph in one pass. Each field is assigned before anything reads it,
     * so the statement order is a dependency order. Moving a line above the assignment of a field
     * it reads would pass null, because Java fields default to null until they are assigned.
     */
    public o00(i00 d, t20 toggleModule, za0 c, rn listenerModule, rn secondListenerModule, w80 a, k50 b, sn0 rendererModule, sn0 customRendererModule, v30 viewModule, wt0 eventModule, gt0 gestureModule) {
        this.d = d;
        this.a = a;
        this.b = b;
        this.c = c;
        uz baseContext = d.d;
        b00 parentState = d.N;
        // The first use of the parent component's context and state. Field f is read by g below
        // and again by c0 in the signal set, so it must be assigned first.
        this.f = hm1.b(new ak0(baseContext, parentState, 21));
        this.g = new c50(listenerModule, this.f, 4);
        uz appContext = d.d;
        h = new sh0(appContext);
        this.i = hm1.b(l80.u);
        a00 parentExecutor = d.e;
        fw0 jobRule = i71.P;
        // Reads h and i, so both must be assigned before this line.
        this.j = hm1.b(new l20(appContext, h, parentExecutor, jobRule, this.i, 5));
        k = jm1.b(eventModule);
        this.l = hm1.b(new ob0(this.j, k, 16));
        bf0 scheduler = gv0.g;
        this.m = com.applovin.impl.mediation.c.a.c_2.m(this.l, scheduler, 10);
        this.n = new q50(b);
        this.o = hm1.b(new h80(this.n, 22));
        mm1 eventSource = d.p;
        fw0 sharedRule = i71.Q;
        mm1 trackerBinding;
        q50 requestInfo;
        // The assignments inside the argument list also set the locals requestInfo and
        // trackerBinding. Those locals are reused for x at line 198, so this line must stay above
        // that one.
        this.p = hm1.b(new l20(eventSource, parentState, requestInfo = this.n, trackerBinding = this.o, sharedRule, 6));
        this.q = hm1.b(new ob0(this.p, d.p, 17));
        this.r = hm1.b(new h80(this.i, 23));
        this.s = hm1.b(new qh0(this.r, d.g, parentState, 1));
        this.t = com.applovin.impl.mediation.c.a.c_2.n(this.q, scheduler, this.s, 25);
        this.u = hm1.b(new ob0(d.O, d.z, 20));
        this.v = new ag0(this.u, 1);
        this.w = new x80(a, 5);
        mm1 inspectorSource;
        // inspectorSource is captured here and later given to E0 in the signal set.
        this.x = hm1.b(new ku(inspectorSource = d.x, requestInfo, trackerBinding, 29));
        this.y = new ob0(this.x, scheduler, 24);
        this.z = hm1.b(l80.k);
        A = hm1.b(l80.l);
        // This read of km1.b has no effect on the code below; the map size actually used comes
        // from the argument to gv0.o1.
        int defaultMapSize = km1.b;
        // The capacity of 2 matches the two puts that follow.
        LinkedHashMap stageProviders = gv0.o1(2);
        ow0 signalsStage = ow0.SIGNALS;
        mm1 signalsProvider = this.z;
        // Rejects a missing provider before it goes into the map, so a null never reaches the
        // stage map. The same check guards the renderer entry below.
        if (signalsProvider == null) {
            throw new NullPointerException("provider");
        }
        stageProviders.put(signalsStage, signalsProvider);
        ow0 rendererStage = ow0.RENDERER;
        mm1 rendererProvider = A;
        if (rendererProvider == null) {
            throw new NullPointerException("provider");
        }
        stageProviders.put(rendererStage, rendererProvider);
        // The stage map keeps the put order SIGNALS then RENDERER, because the map was built from
        // a LinkedHashMap.
        B = new km1(stageProviders);
        C = new nf0(this.j, B);
        D = hm1.b(new ob0(scheduler, C, 15));
        // The two arguments to nm1.a match the calls that follow: the first counts o calls and the
        // second counts f calls. For example, 2,0 here means two o calls and no f calls. Adding or
        // removing a contribution means updating these counts as well.
        xv0 stageSetBuilder = nm1.a(2, 0);
        stageSetBuilder.o(l80.q);
        stageSetBuilder.o(l80.r);
        E = stageSetBuilder.F();
        mm1 parentJobs;
        F = hm1.b(new ku(this.p, E, parentJobs = d.j, 28));
        xv0 rendererSetBuilder = nm1.a(1, 0);
        rendererSetBuilder.o(l80.v);
        G = rendererSetBuilder.F();
        H = hm1.b(new ak0(G, this.r, 1));
        I = com.applovin.impl.mediation.c.a.c_2.n(F, scheduler, H, 27);
        J = new ag0(this.u, 8);
        K = hm1.b(l80.w);
        ek0 contextWrapper = new ek0(appContext);
        L = new fk0(contextWrapper, d.i);
        M = new kk0(L, d.P);
        N = new nk0(K, M);
        O = hm1.b(new ak0(N, scheduler, 4));
        xv0 listenerSetBuilder = nm1.a(2, 2);
        listenerSetBuilder.f(D);
        listenerSetBuilder.o(I);
        listenerSetBuilder.f(J);
        listenerSetBuilder.o(O);
        nm1 listenerSet = listenerSetBuilder.F();
        P = new rw0(listenerSet);
        mm1 parentFlags;
        // parentFlags is captured here and reused by W at line 251.
        Q = hm1.b(new qh0(scheduler, parentFlags = d.f, P, 16));
        R = hm1.b(new l50(b, appContext, 1));
        S = new rh0(R);
        T = hm1.b(new ob0(R, S, 29));
        U = hm1.b(new ob0(Q, R, 27));
        V = new bq0(scheduler, 2);
        W = new ak0(V, parentFlags, 13);
        X = new u20(toggleModule);
        mm1 parentQueue = d.Q;
        Y = new l20(parentQueue, scheduler, appContext, this.n, X, 14);
        // A one-element set holding sharedRule. It is shared by Z, f0 and i0.
        xv0 ruleSetBuilder = nm1.a(1, 0);
        ruleSetBuilder.o(sharedRule);
        nm1 ruleSet = ruleSetBuilder.F();
        // R is reused under the name stateProvider by several signal sources below. R must
        // therefore be assigned, as it is at line 246, before any of them is built.
        mm1 stateProvider = R;
        Z = new vg_2(scheduler, X, stateProvider, ruleSet, 23);
        q50 signalRequestInfo = this.n;
        // The inner object built by hm1.b is passed straight to c_2.o along with parentJobs, so a0
        // is built from both.
        this.a0 = com.applovin.impl.mediation.c.a.c_2.o(parentJobs, hm1.b(new ku(parentJobs, parentState, signalRequestInfo, 11)), 8);
        b0 = new o50(this.a0);
        mm1 parentObserver = d.o;
        mm1 parentReporter = d.R;
        c0 = new ch0(appContext, b0, parentObserver, this.a0, this.f, signalRequestInfo, this.p, parentReporter, 5);
        mm1 parentSettings = d.S;
        mm1 parentMonitor = d.M;
        d0 = new vg_2(parentSettings, signalRequestInfo, appContext, parentMonitor, 18);
        e0 = new ak0(parentJobs, signalRequestInfo, 7);
        f0 = new qh0(scheduler, appContext, ruleSet, 9);
        mm1 parentLocation = d.l;
        mm1 parentStorage = d.s;
        mm1 parentTimer = d.T;
        g0 = new vg_2(scheduler, parentLocation, parentStorage, parentTimer, 19);
        h0 = new ak0(stateProvider, scheduler, 15);
        i0 = new h80(ruleSet, 29);
        j0 = new m50(b);
        k0 = new bq0(j0, 7);
        l0 = new ak0(appContext, scheduler, 14);
        m0 = new qh0(S, T, appContext, 10);
        n0 = new bq0(k, 8);
        a00 signalExecutor = d.e;
        o0 = new vg_2(scheduler, signalRequestInfo, signalExecutor, parentState, 20);
        p0 = new ak0(scheduler, appContext, 10);
        mm1 cachedSignal = hm1.b(new qh0(d.A, appContext, scheduler, 0));
        q0 = new ak0(cachedSignal, scheduler, 8);
        xz parentWindow = d.w;
        r0 = new vg_2(scheduler, appContext, signalExecutor, parentWindow, 26);
        s0 = new ak0(scheduler, appContext, 20);
        t0 = new bq0(scheduler, 5);
        u0 = new qh0(d.t, scheduler, appContext, 11);
        v0 = new bq0(scheduler, 4);
        w0 = new bq0(d.V, 6);
        x0 = new ak0(scheduler, d.M, 9);
        y0 = hm1.b(new h80(d.l, 25));
        mm1 flagsForSignals = d.f;
        mm1 parentNetwork = d.n;
        mm1 locationForSignals = d.l;
        mm1 parentQuota = d.q;
        z0 = new ud0(scheduler, flagsForSignals, sharedRule, parentNetwork, stateProvider, signalRequestInfo, y0, locationForSignals, parentQuota, 2);
        A0 = new ak0(scheduler, appContext, 19);
        jm1 gestureInstance = jm1.b(gestureModule);
        B0 = new bq0(gestureInstance, 1);
        C0 = new ak0(this.i, this.o, 18);
        mm1 parentUser = d.u;
        D0 = new vg_2(scheduler, parentUser, signalRequestInfo, sharedRule, 22);
        E0 = new ak0(scheduler, inspectorSource, 17);
        mm1 flagsForEvents = d.f;
        jm1 parentZone = d.z;
        F0 = new eb0(scheduler, flagsForEvents, sharedRule, stateProvider, signalRequestInfo, parentZone, 7);
        G0 = new ak0(scheduler, signalRequestInfo, 16);
        mm1 monitorForSignals = d.M;
        mm1 flagsForMonitor = d.f;
        H0 = new vg_2(appContext, monitorForSignals, flagsForMonitor, scheduler, 21);
        I0 = new qh0(scheduler, signalRequestInfo, d.K, 8);
        J0 = new h80(appContext, 28);
        K0 = new vg_2(appContext, scheduler, signalRequestInfo, signalExecutor, 25);
        L0 = new bq0(scheduler, 0);
        M0 = new dl0(appContext);
        sz parentPreferences = d.P;
        mm1 flagsForPreferences = d.f;
        N0 = new eb0(parentPreferences, appContext, scheduler, flagsForPreferences, M0, signalRequestInfo, 8);
        // The arguments 39,1 match the calls below: W is the only f call, and there are 39 o
        // calls, two of which take d.S and d.U directly from the parent. A signal source added or
        // removed here needs these counts changed too.
        xv0 signalSetBuilder = nm1.a(39, 1);
        signalSetBuilder.f(W);
        signalSetBuilder.o(Y);
        signalSetBuilder.o(Z);
        signalSetBuilder.o(c0);
        signalSetBuilder.o(d0);
        signalSetBuilder.o(e0);
        signalSetBuilder.o(f0);
        signalSetBuilder.o(g0);
        signalSetBuilder.o(h0);
        signalSetBuilder.o(i0);
        signalSetBuilder.o(k0);
        signalSetBuilder.o(l0);
        signalSetBuilder.o(m0);
        signalSetBuilder.o(n0);
        signalSetBuilder.o(o0);
        signalSetBuilder.o(p0);
        signalSetBuilder.o(q0);
        signalSetBuilder.o(r0);
        signalSetBuilder.o(d.S);
        signalSetBuilder.o(s0);
        signalSetBuilder.o(d.U);
        signalSetBuilder.o(t0);
        signalSetBuilder.o(u0);
        signalSetBuilder.o(v0);
        signalSetBuilder.o(w0);
        signalSetBuilder.o(x0);
        signalSetBuilder.o(z0);
        signalSetBuilder.o(A0);
        signalSetBuilder.o(B0);
        signalSetBuilder.o(C0);
        signalSetBuilder.o(D0);
        signalSetBuilder.o(E0);
        signalSetBuilder.o(F0);
        signalSetBuilder.o(G0);
        signalSetBuilder.o(H0);
        signalSetBuilder.o(I0);
        signalSetBuilder.o(J0);
        signalSetBuilder.o(K0);
        signalSetBuilder.o(L0);
        signalSetBuilder.o(N0);
        // O0 is the finished signal set. It reaches Q0 and then U0, so every signal source must be
        // built above this line.
        O0 = signalSetBuilder.F();
        P0 = hm1.b(new bq0(d.r, 16));
        Q0 = new kr0(appContext, O0, P0, d.E);
        mm1 jobsForLoader = d.j;
        mm1 reporterForLoader = d.R;
        R0 = hm1.b(new vg_2(jobsForLoader, reporterForLoader, this.n, this.o, 5));
        S0 = hm1.b(new f10(R0, 19));
        xv0 loaderSetBuilder = nm1.a(0, 1);
        loaderSetBuilder.f(S0);
        // The loader set holds only S0, added through f, which matches the arguments 0,1.
        T0 = com.applovin.impl.mediation.c.a.c_2.A(loaderSetBuilder.F(), 3);
        i00 parentForSignals = this.d;
        a00 executorForSignals = parentForSignals.e;
        sz preferencesForSignals = parentForSignals.P;
        // U0 reads Q, S, T, U, Q0 and T0, so all of them must be assigned before this line.
        U0 = new h50(Q, executorForSignals, S, h, T, U, preferencesForSignals, this.i, Q0, this.n, T0);
        uz contextForSignals = parentForSignals.d;
        mk0 signalCollector = new mk0(contextForSignals, U0, K, L, preferencesForSignals);
        V0 = hm1.b(new ak0(signalCollector, preferencesForSignals, 5));
        mm1 cachedCollector = hm1.b(new ak0(V0, scheduler, 2));
        // The arguments 5,2 match the calls below: v and w go through f, and the other five go
        // through o.
        xv0 bannerListenerBuilder = nm1.a(5, 2);
        bannerListenerBuilder.o(this.g);
        bannerListenerBuilder.o(this.m);
        bannerListenerBuilder.o(this.t);
        bannerListenerBuilder.f(this.v);
        bannerListenerBuilder.f(this.w);
        bannerListenerBuilder.o(this.y);
        bannerListenerBuilder.o(cachedCollector);
        nm1 bannerListeners = bannerListenerBuilder.F();
        // W0 combines the banner listener set with a. Both am0 and zm0 read it later.
        W0 = hm1.b(new c50(a, bannerListeners, 1));
        i00 parentForInspector = this.d;
        jm1 zoneForInspector = parentForInspector.z;
        uz contextForInspector = parentForInspector.d;
        a00 executorForInspector = parentForInspector.e;
        X0 = new zh0(zoneForInspector, contextForInspector, executorForInspector, this.n, sharedRule, P0, this.p);
        f10 measurementNpaSetter = new f10(parentForInspector.W, 10);
        f10 inspectorDataSetter = new f10(parentForInspector.x, 7);
        // Handlers keyed by the setting they apply.
        LinkedHashMap settingHandlers = gv0.o1(2);
        settingHandlers.put("setAppMeasurementNPA", measurementNpaSetter);
        settingHandlers.put("setInspectorServerData", inspectorDataSetter);
        km1 settingHandlerMap = new km1(settingHandlers);
        f10 cookieSetter = new f10(R, 11);
        i00 parentForFlags = this.d;
        mm1 browserSetting = parentForFlags.V;
        f10 browserSetter = new f10(browserSetting, 9);
        sz preferencesForFlags;
        mm1 urlOptOutHandler = hm1.b(new f10(preferencesForFlags = parentForFlags.P, 3));
        f10 verticalOptOutHandler = new f10(preferencesForFlags, 4);
        f10 consentConfigSetter = new f10(parentForFlags.d, 8);
        mm1 inspectorFlags;
        f10 inspectorGestureSetter = new f10(inspectorFlags = parentForFlags.x, 5);
        f10 testModeSetter = new f10(inspectorFlags, 12);
        mm1 privacyConsentHandler = om1.a(i71.M);
        f10 topicsInvoker = new f10(M0, 6);
        // The capacity of 9 matches the nine entries below: four added with t0 and five with v0.
        i90 flagHandlersBuilder = new i90(9);
        flagHandlersBuilder.t0("setCookie", cookieSetter);
        flagHandlersBuilder.t0("setRenderInBrowser", browserSetter);
        flagHandlersBuilder.t0("contentUrlOptedOutSetting", urlOptOutHandler);
        flagHandlersBuilder.t0("contentVerticalOptedOutSetting", verticalOptOutHandler);
        flagHandlersBuilder.v0("setAppMeasurementConsentConfig", consentConfigSetter);
        flagHandlersBuilder.v0("setInspectorGesture", inspectorGestureSetter);
        flagHandlersBuilder.v0("setTestMode", testModeSetter);
        flagHandlersBuilder.v0("setPrivacyPreservingApiConsent", privacyConsentHandler);
        flagHandlersBuilder.v0("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        km1 flagHandlerMap = flagHandlersBuilder.G0();
        // Y0 combines the two keyed handler maps into one object.
        Y0 = new k10(settingHandlerMap, flagHandlerMap);
        i00 parentForLoaders = this.d;
        mm1 loaderSource = i00.t(parentForLoaders);
        mm1 loaderNetwork = i00.n(parentForLoaders);
        mm1 loaderQuota = i00.q(parentForLoaders);
        mm1 loaderTimer = i00.T(parentForLoaders);
        xm0 loaderInputs = new xm0(loaderSource, loaderNetwork, loaderQuota, loaderTimer);
        Z0 = hm1.b(new l50(b, this.o, 0));
        mm1 loaderReporter = i00.K(parentForLoaders);
        mm1 loaderClock = i00.C(parentForLoaders);
        this.a1 = hm1.b(new h30(rendererModule, loaderReporter, loaderInputs, Z0, loaderClock, 3));
        p50 requestOptions = new p50(b);
        mm1 cachedDefaults = hm1.b(l80.B);
        a00 loaderExecutor = i00.z(parentForLoaders);
        mm1 loaderObserver = i00.y(parentForLoaders);
        mm1 reporterForAds = i00.K(parentForLoaders);
        mm1 loaderSettings = i00.O(parentForLoaders);
        this.b1 = hm1.b(new ud0(this.a1, loaderExecutor, b0, loaderObserver, R, requestOptions, cachedDefaults, reporterForAds, loaderSettings, 3));
        // Wraps the component from field e so that the loaders can refer back to it. The same
        // wrapper is reused as selfForBanner and by the third-party and custom paths.
        jm1 selfInstance = jm1.a(this.e);
        mm1 stateForRenderer = R;
        xl0 stateListener = new xl0(stateForRenderer, selfInstance);
        i00 parentForRenderers = this.d;
        mm1 rendererNetwork = i00.s(parentForRenderers);
        kn0 rtbFetcher = new kn0(y0, rendererNetwork);
        mm1 rendererQueue = Q;
        mm1 rendererSettings = i00.S(parentForRenderers);
        this.c1 = new vg_2(rendererQueue, rendererSettings, stateListener, rtbFetcher, 2);
        uz rendererContext = i00.L(parentForRenderers);
        mm1 rendererClock = i00.v(parentForRenderers);
        z00 rendererState = i00.N(parentForRenderers);
        this.d1 = hm1.b(new vg_2(rendererContext, rendererClock, rendererState, P0, 0));
        this.e1 = new y30(viewModule);
        fw0 rendererRule = i71.F;
        mm1 rendererPreferences = i00.O(parentForRenderers);
        a00 rendererExecutor = i00.z(parentForRenderers);
        z00 rendererHandler = i00.H(parentForRenderers);
        mm1 rendererMonitor = i00.G(parentForRenderers);
        mm1 rendererFlags = i00.f(parentForRenderers);
        mm1 cachedAdView = hm1.b(new vc0(rendererRule, stateForRenderer, rendererPreferences, this.d1, rendererExecutor, rendererHandler, this.j, this.e1, rendererMonitor, rendererFlags, 1));
        a00 firstPartyExecutor = i00.z(parentForRenderers);
        q50 rendererRequestInfo = this.n;
        mm1 cachedLoader = hm1.b(new ku(stateForRenderer, firstPartyExecutor, rendererRequestInfo, 16));
        mm1 firstPartyReporter = i00.m(parentForRenderers);
        jm1 selfForBanner;
        q50 bannerRequestInfo;
        ul0 bannerLoader;
        // The chained assignment makes bannerLoader, firstPartyLoader and, on the next lines,
        // delayedLoader all refer to the same ul0 instance.
        ul0 firstPartyLoader = bannerLoader = new ul0(selfForBanner = selfInstance, stateForRenderer, firstPartyReporter, cachedAdView, bannerRequestInfo = rendererRequestInfo, cachedLoader);
        mm1 delayClock = i00.v(parentForRenderers);
        ul0 delayedLoader;
        // f1 is built before firstPartyRenderer because that renderer takes f1 as an argument. f1
        // is also registered by itself in the renderer map.
        this.f1 = new am0(selfForBanner, delayedLoader = firstPartyLoader, W0, delayClock, this.p);
        q50 firstPartyRequestInfo;
        ku firstPartyRenderer = new ku(firstPartyRequestInfo = bannerRequestInfo, this.f1, delayedLoader, 8);
        m30 switchCondition = new m30(firstPartyRequestInfo);
        r50 requestSize = new r50(b);
        un0 customAdapter = new un0(customRendererModule);
        y80 eventAdapter = new y80(a);
        bb0 clickAdapter = new bb0(c);
        mm1 cachedViewHolder = hm1.b(new x30(viewModule, 1));
        jm1 recursiveParent = i00.j(parentForRenderers);
        sm0 recursiveRenderer = new sm0(recursiveParent, requestSize, customAdapter, eventAdapter, clickAdapter, this.e1, X, cachedViewHolder, this.a1, Z0);
        mm1 thirdPartyReporter = i00.m(parentForRenderers);
        qh0 thirdPartyLoader = new qh0(stateForRenderer, selfInstance, thirdPartyReporter, 3);
        mm1 thirdPartySettings = i00.S(parentForRenderers);
        mm1 thirdPartyTimer = i00.U(parentForRenderers);
        on0 thirdPartyRenderer = new on0(rendererQueue, thirdPartySettings, thirdPartyTimer, thirdPartyLoader);
        // The switcher chooses between the recursive and third-party renderers based on
        // switchCondition. The recursive renderer is also registered on its own in the map below.
        ku rendererSwitcher = new ku(switchCondition, recursiveRenderer, thirdPartyRenderer, 9);
        tn0 customLoader = new tn0(customRendererModule);
        mm1 customSettings = i00.S(parentForRenderers);
        l20 customRenderer = new l20(stateForRenderer, selfInstance, rendererQueue, customSettings, customLoader, 12);
        // Renderers selectable by name.
        i90 rendererMapBuilder = km1.a(7);
        rendererMapBuilder.v0("RtbRendererBanner", this.c1);
        rendererMapBuilder.v0("FirstPartyRendererBanner", firstPartyRenderer);
        rendererMapBuilder.v0("RecursiveRendererSwitcher", rendererSwitcher);
        rendererMapBuilder.v0("ThirdPartyRendererBanner", thirdPartyRenderer);
        rendererMapBuilder.v0("FirstPartyDelayBannerRenderer", this.f1);
        rendererMapBuilder.v0("CustomRenderer", customRenderer);
        rendererMapBuilder.v0("RecursiveRendererBanner", recursiveRenderer);
        km1 rendererMap = rendererMapBuilder.G0();
        this.g1 = hm1.b(new f10(rendererMap, 16));
        i00 parentForBanner = this.d;
        mm1 bannerClock = i00.v(parentForBanner);
        mm1 adLoader = this.a1;
        mm1 adFactory = this.b1;
        nm0 rendererSelector = new nm0(bannerClock, this.g1, adLoader, adFactory);
        uz bannerContext = i00.L(parentForBanner);
        mm1 bannerReporter = i00.C(parentForBanner);
        mm1 bannerTimer = i00.v(parentForBanner);
        // h1 reads Q, a1, W0, b1, g1, Z0 and P0, so each of them must be assigned before this
        // line.
        h1 = new zm0(bannerContext, Q, adLoader, W0, adFactory, bannerReporter, this.g1, bannerTimer, Z0, P0, rendererSelector);
        t40 impressionListener = new t40(this.a0, 5);
        mm1 clickListener = com.applovin.impl.mediation.c.a.c_2.m(this.l, scheduler, 12);
        xv0 bannerEventBuilder = nm1.a(2, 0);
        bannerEventBuilder.o(impressionListener);
        bannerEventBuilder.o(clickListener);
        // The banner event set holds the impression and click listeners, both added through o,
        // which matches the arguments 2,0.
        this.i1 = com.applovin.impl.mediation.c.a.c_2.A(bannerEventBuilder.F(), 2);
        // j1 wraps a null reference, and m1 receives it below.
        this.j1 = jm1.b(null);
        i00 parentForDebug = this.d;
        uz debugContext = i00.L(parentForDebug);
        hi0 debugInfo = new hi0(debugContext);
        c00 debugClient = i00.R(parentForDebug);
        k1 = new wj0(debugClient);
        uz previewContext = i00.L(parentForDebug);
        fw0 previewRule = i71.E;
        zz previewOptions = i00.x(parentForDebug);
        mm1 previewMonitor = i00.J(parentForDebug);
        fw0 debugRule = i71.D;
        mm1 previewSettings = i00.M(parentForDebug);
        ch0 previewHandler = new ch0(previewContext, scheduler, previewRule, previewOptions, k1, previewMonitor, debugRule, previewSettings, 1);
        mm1 debugSettings = i00.M(parentForDebug);
        uz debugSetContext = i00.L(parentForDebug);
        a00 debugExecutor = i00.z(parentForDebug);
        this.l1 = new ri0(debugInfo, previewHandler, debugSettings, debugSetContext, debugExecutor);
        th0 stateTracker = new th0(R);
        ph0 previewTracker = new ph0(stateTracker, previewHandler);
        uz networkContext = i00.L(parentForDebug);
        mm1 networkClock = i00.v(parentForDebug);
        y10 networkAdapter = new y10(networkContext, this.n, previewTracker, scheduler, networkClock, K, P0, 2);
        // The capacity of 1 matches the single "Network" entry.
        LinkedHashMap adapterProviders = gv0.o1(1);
        adapterProviders.put("Network", networkAdapter);
        lm1 adapterMap = new lm1(adapterProviders);
        t40 loadListener = new t40(this.a0, 4);
        mm1 loadEventListener = com.applovin.impl.mediation.c.a.c_2.m(this.l, scheduler, 14);
        i00 parentForAdapters = this.d;
        uz adapterContext = i00.L(parentForAdapters);
        a00 adapterExecutor = i00.z(parentForAdapters);
        sz adapterPreferences = i00.e(parentForAdapters);
        mm1 adapterHandler = i00.h(parentForAdapters);
        mm1 adapterSettings = i00.M(parentForAdapters);
        mm1 cachedAdapterState = hm1.b(new eb0(adapterContext, this.n, adapterExecutor, adapterPreferences, adapterHandler, adapterSettings, 1));
        mm1 adapterListener = hm1.b(new c50(secondListenerModule, cachedAdapterState, 0));
        mm1 adapterQueueListener = com.applovin.impl.mediation.c.a.c_2.n(this.q, scheduler, this.s, 24);
        ag0 adapterZoneListener = new ag0(this.u, 4);
        x80 adapterEventListener = new x80(a, 14);
        ob0 adapterInspectorListener = new ob0(this.x, scheduler, 23);
        uz mediationContext = i00.L(parentForAdapters);
        mm1 mediationSource = i00.w(parentForAdapters);
        ji0 mediationInfo = new ji0(mediationContext, mediationSource);
        mm1 mediationListener = hm1.b(new ob0(mediationInfo, scheduler, 28));
        mm1 viewListener = hm1.b(new x30(viewModule, 0));
        // The arguments 7,2 match the calls below: the zone and event listeners go through f, and
        // the other seven go through o.
        xv0 adapterListenerBuilder = nm1.a(7, 2);
        adapterListenerBuilder.o(loadListener);
        adapterListenerBuilder.o(loadEventListener);
        adapterListenerBuilder.o(adapterListener);
        adapterListenerBuilder.o(adapterQueueListener);
        adapterListenerBuilder.f(adapterZoneListener);
        adapterListenerBuilder.f(adapterEventListener);
        adapterListenerBuilder.o(adapterInspectorListener);
        adapterListenerBuilder.o(mediationListener);
        adapterListenerBuilder.o(viewListener);
        nm1 adapterListeners = adapterListenerBuilder.F();
        s70 adapterListenerSet = new s70(adapterListeners);
        mi0 adapterLoader = new mi0(adapterMap, adapterListenerSet);
        i00 parentForRequests = this.d;
        uz requestContext = i00.L(parentForRequests);
        mm1 requestClock = i00.v(parentForRequests);
        cj0 requestConfig = new cj0(requestContext, requestClock);
        xi0 requestConfigSource = new xi0(requestConfig);
        mm1 requestQueue = Q;
        yi0 requestPreparer = new yi0(requestConfigSource, requestQueue);
        uz bidContext = i00.L(parentForRequests);
        mm1 bidClock = i00.v(parentForRequests);
        bj0 bidConfig = new bj0(bidContext, bidClock);
        uz bidderContext = i00.L(parentForRequests);
        g00 firstBidSource = i00.F(parentForRequests);
        g00 secondBidSource = i00.E(parentForRequests);
        y10 bidAdapter = new y10(bidderContext, firstBidSource, secondBidSource, debugRule, k1, scheduler, previewRule, 3);
        ti0 bidLoader = new ti0(bidConfig, bidAdapter);
        q50 loaderRequestInfo = this.n;
        a00 requestExecutor = i00.z(parentForRequests);
        mm1 requestSettings = i00.M(parentForRequests);
        uz loaderContext = i00.L(parentForRequests);
        zi0 requestLoader = new zi0(adapterListenerSet, bidLoader, requestQueue, loaderRequestInfo, requestExecutor, requestSettings, P0, loaderContext);
        // m1 is the top-level object and takes most of the graph. X0, Y0, h1, i1, j1, l1, U0 and
        // the request path must all exist before this line.
        m1 = hm1.b(new s40(X0, loaderRequestInfo, requestQueue, Y0, h1, this.i1, this.j1, this.l1, U0, adapterLoader, Z0, requestPreparer, requestLoader));
        mm1 zoneProvider = this.u;
        this.n1 = new ag0(zoneProvider, 2);
        this.o1 = new x80(a, 0);
        mm1 jobProvider = this.a0;
        this.p1 = new t40(jobProvider, 1);
        this.q1 = new ag0(zoneProvider, 0);
        r1 = new x80(a, 8);
        this.s1 = new n50(b);
        this.t1 = new t40(jobProvider, 0);
        mm1 eventStream = this.l;
        this.u1 = com.applovin.impl.mediation.c.a.c_2.m(eventStream, scheduler, 9);
        v1 = new ag0(zoneProvider, 6);
        w1 = new x80(a, 4);
        this.x1 = new t40(jobProvider, 2);
        this.y1 = com.applovin.impl.mediation.c.a.c_2.m(eventStream, scheduler, 11);
        this.z1 = new ag0(zoneProvider, 7);
        A1 = new x80(a, 7);
        B1 = new x80(a, 13);
        C1 = new x80(a, 17);
        D1 = new x80(a, 19);
        E1 = new x80(a, 16);
        F1 = hm1.b(new t40(jobProvider, 3));
        G1 = hm1.b(new f10(R0, 18));
        H1 = com.applovin.impl.mediation.c.a.c_2.m(eventStream, scheduler, 13);
        I1 = com.applovin.impl.mediation.c.a.c_2.n(this.q, scheduler, this.s, 26);
        J1 = hm1.b(new ak0(V0, scheduler, 3));
        K1 = new x80(a, 12);
        ag0 zoneListener = new ag0(zoneProvider, 5);
        x80 eventListener = new x80(a, 15);
        // Two listeners are added through f, which matches the arguments 0,2.
        xv0 closeListenerBuilder = nm1.a(0, 2);
        closeListenerBuilder.f(zoneListener);
        closeListenerBuilder.f(eventListener);
        L1 = com.applovin.impl.mediation.c.a.c_2.A(closeListenerBuilder.F(), 1);
        M1 = new x80(a, 2);
        N1 = new a90();
        O1 = new x80(a, 6);
        P1 = new ab0(c);
        Q1 = new ag0(this.u, 3);
        R1 = new x80(a, 9);
        S1 = new x80(a, 1);
        T1 = new z80(a);
        U1 = new x80(a, 10);
        V1 = new ob0(this.x, scheduler, 22);
        W1 = new cb0(c);
        x80 clickEventListener = new x80(a, 11);
        // A single listener is added through f, which matches the arguments 0,1.
        xv0 clickListenerBuilder = nm1.a(0, 1);
        clickListenerBuilder.f(clickEventListener);
        X1 = com.applovin.impl.mediation.c.a.c_2.p(clickListenerBuilder.F(), 26);
        Y1 = new x80(a, 18);
        Z1 = new x80(a, 3);
    }
}
