/*
 * Runs the race as an engine scene. initWorld loads shared assets and sounds while driving the
 * Loading progress, builds the GameWorld for the session's screen type, then builds the sky.
 * Drawing, updates, touches and messages are forwarded to that world. The world field is null
 * before initWorld and after destroy, and most callbacks check for that. The sky is a separate
 * singleton released in onRelease.
 */
package com.telmevex.car.scene;

import android.opengl.ETC1Util;
import android.view.MotionEvent;

import com.b.a.as;
import com.b.a.bb;
import com.b.a.bc;
import com.b.a.bf;
import com.b.a.bh;
import com.b.a.bp;
import com.b.a.p;
import com.ledou.car.free.R;
import com.telmevex.car.game.GameWorld;
import com.telmevex.car.game.WorldFactory;
import com.telmevex.car.game.session.GameSession;
import com.telmevex.woo3d.engine.EngineContext;
import com.telmevex.woo3d.log.Logger;
import com.telmevex.woo3d.media.SoundLoader;
import com.telmevex.woo3d.resource.loader.ModelLoader;
import com.telmevex.woo3d.resource.loader.Preloader;
import com.telmevex.woo3d.scene.BaseScene;

public final class RaceScene extends BaseScene
{
    private Sky sky;

    private GameWorld world;

    private bp canvas;

    private p viewport;

    public RaceScene(int id, EngineContext env)
    {
        super(id, env);
        canvas = env.getCanvas();
        viewport = env.getViewport();
        // The scene starts disabled, and nothing in this class enables it.
        setEnabled(false);
    }

    private void preloadAssets()
    {
        // Loading.create must have run before initWorld, since getInstance throws otherwise.
        Loading.getInstance().setProgress(3);
        Preloader.load(getPreloadPath());

        bf tex = new bf(8, 8,
                new bc(0, 0, 0, 100));
        bh.a().a("black", tex);
        bf defense = new bf(8, 8,
                new bc(2, 213, 238, 100));
        bh.a().a("defense", defense);

        bf missile_texture = new bf(8, 8,
                new bc(255, 36, 0, 100));
        bh.a().a("missiletexture", missile_texture);

        bf big_item = new bf(8, 8,
                new bc(88, 14, 123, 100));
        bh.a().a("bigitem", big_item);

        Loading.getInstance().setProgress(5);

        as baozha = bb.f(10.0f);
        // The model is stored under the key "baozha" so it can be looked up by name.
        ModelLoader.put("baozha", baozha);

        SoundLoader sounds = SoundLoader.getInstance();
        // R.raw.one acts as a marker for the whole batch: if it is already loaded, all the others
        // are assumed loaded and skipped. New sounds must therefore be added inside this block.
        if (!sounds.isLoaded(R.raw.one))
        {
            sounds.load(R.raw.one);
            sounds.load(R.raw.two);
            sounds.load(R.raw.three);
            sounds.load(R.raw.go);
            sounds.load(R.raw.win);
            sounds.load(R.raw.lost);
            sounds.load(R.raw.motor);
            sounds.load(R.raw.speed_up);
            sounds.load(R.raw.eat_big_gold);
            sounds.load(R.raw.eat_small_gold);
            sounds.load(R.raw.last_group);
            sounds.load(R.raw.collision);
            sounds.load(R.raw.missible);
            sounds.load(R.raw.mine);
            sounds.load(R.raw.minehitted);
            sounds.load(R.raw.item_big);
            sounds.load(R.raw.item_defense);
            sounds.load(R.raw.item_get_prize);
            sounds.load(R.raw.task_successful);
            sounds.load(R.raw.finish_ranking_anim_voice);
            sounds.load(R.raw.finish_prize_anim_voice);
            sounds.load(R.raw.finish_star_anim_voice);
            sounds.load(R.raw.finish_task_anim);
            sounds.load(R.raw.collision_nail_voice);
            sounds.load(R.raw.collision_barrier_voice);
        }
    }

    private String getPreloadPath()
    {
        return "preload/preload.xml";
    }

    private void createWorld()
    {
        // The kind of world follows the session's screen type at the moment initWorld runs.
        world = WorldFactory.create(this,
                GameSession.getInstance().getScreenType());
    }

    private void createSky()
    {
        // Needs world to exist already, because the sky asset name comes from its meta.
        Sky.create(world.getMeta().sky.name, SkyType.SKY_BOX);
        sky = Sky.getInstance();
    }

    @Override
    protected void prepareWorld(bp canvas)
    {

    }

    @Override
    public void onDraw(bp canvas, p viewport, long dt)
    {
        // world is null until initWorld finishes and again after destroy, so drawing is skipped in
        // those periods.
        if (world != null)
        {
            world.draw(canvas, viewport, dt);
        }
    }

    @Override
    protected void setupLighting(bp canvas)
    {
        canvas.a(240, 230, 240);
    }

    @Override
    protected void onUpdate(bp canvas, p viewport, long dt)
    {
        if (world != null)
        {
            world.update(dt);
        }
    }

    @Override
    protected void initWorld(bp canvas)
    {
        Logger.log("etc1 supported: " + ETC1Util.isETC1Supported());

        // Order matters: preloadAssets fills the shared stores first, createWorld must precede
        // createSky, and canvas.i() runs last.
        preloadAssets();
        createWorld();
        createSky();
        canvas.i();
        Logger.log("finish init world!");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // There is no null check here, so onResume and onPause assume initWorld has already built
        // the world. Resume runs the base first and then the world, and pause reverses that order.
        world.onResume();
    }

    @Override
    public void onPause()
    {
        world.onPause();
        super.onPause();
    }

    @Override
    protected void onRelease()
    {
        super.onRelease();
        // Clears the Sky singleton, so the next createSky builds a fresh one from the next world's
        // asset.
        Sky.getInstance().release();
    }

    @Override
    public void renderBackground()
    {
        // 渲染天空盒
        sky.render(canvas, viewport);
    }

    @Override
    protected boolean onTouch(MotionEvent event, bp canvas, p viewport)
    {
        // Without a world the touch is reported as not handled.
        return world != null ? world.onTouchEvent(event) : false;
    }

    @Override
    public void onMessage(int i, Object[] o, bp canvas, p viewport)
    {
        // The base scene sees each message before the world does.
        super.onMessage(i, o, canvas, viewport);

        if (world != null)
        {
            world.onMessage(i, o);
        }
    }

    @Override
    public void destroy()
    {
        if (world != null)
        {
            // The world is destroyed and dropped before the base teardown runs.
            world.destroy();
            world = null;
        }
        super.destroy();
    }

}
