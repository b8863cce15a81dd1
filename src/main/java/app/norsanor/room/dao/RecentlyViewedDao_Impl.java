/*
 * Implements the recently viewed DAO with Room. The single insert runs in an explicit transaction
 * through CoroutinesRoom.execute, and both reads are Flows that re-query the recently_viewed table
 * whenever it changes, ordered by id from highest to lowest. Every call is traced as a Sentry
 * child span when a parent span is active. This DAO offers no delete, so through it rows are only
 * added or replaced.
 */
package app.norsanor.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.norsanor.room.entity.RecentlyViewedEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyViewedDao_Impl implements RecentlyViewedDao {
  private final RoomDatabase __db;

  // Reused for every insert; it compiles its statement from createQuery and fills it through bind
  // below.
  private final EntityInsertionAdapter<RecentlyViewedEntity> __insertionAdapterOfRecentlyViewedEntity;

  public RecentlyViewedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlyViewedEntity = new EntityInsertionAdapter<RecentlyViewedEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next id. A row for the same product is
        // replaced (unique productId), which moves it to the top of the id order.
        return "INSERT OR REPLACE INTO `recently_viewed` (`id`,`productId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedEntity value) {
        // id is bound as a long; a non-zero id such as 4 reaches the table unchanged, since nullif
        // only turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getProductId());
      }
    };
  }

  @Override
  public Object insertRecentlyViewedProduct(final RecentlyViewedEntity product, final Continuation<? super Unit> $completion) {
    // true routes the work to Room's transaction executor; the suspend call completes with Unit or
    // the thrown exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Returns null when no span is active, which disables all tracing in this call.
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.RecentlyViewedDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentlyViewedEntity.insert(product);
          // Skipped if the insert throws, so endTransaction below rolls the change back.
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // Ends the transaction before the span finishes, so the span's time includes the commit.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Flow<RecentlyViewedEntity> getRecentlyViewedProduct() {
    final String _sql = "SELECT * FROM recently_viewed ORDER BY id DESC LIMIT 1";
    // No placeholders. The query is kept alive for every re-run of the Flow and released only when
    // the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing recently_viewed means each insert re-runs the query and emits the top row again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recently_viewed"}, new Callable<RecentlyViewedEntity>() {
      @Override
      public RecentlyViewedEntity call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.RecentlyViewedDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both indices are found by name and throw if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final RecentlyViewedEntity _result;
          // Only the first row matters: with ORDER BY id DESC LIMIT 1, ids 3, 9 and 5 yield the
          // row with id 9; an empty table yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read with getInt, so values are taken as a Java int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _result = new RecentlyViewedEntity(_tmpId,_tmpProductId);
          } else {
            _result = null;
          }
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RecentlyViewedEntity>> getRecentlyViewedProducts() {
    // Same ordering without LIMIT: ids 3, 9 and 5 come back as 9, 5, 3.
    final String _sql = "SELECT * FROM recently_viewed ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recently_viewed"}, new Callable<List<RecentlyViewedEntity>>() {
      @Override
      public List<RecentlyViewedEntity> call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.RecentlyViewedDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          // Presized from the row count; an empty table gives an empty list, not null.
          final List<RecentlyViewedEntity> _result = new ArrayList<RecentlyViewedEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentlyViewedEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            _item = new RecentlyViewedEntity(_tmpId,_tmpProductId);
            _result.add(_item);
          }
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // Closed in finally so a failed mapping still frees the cursor.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list; the int and String columns need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
