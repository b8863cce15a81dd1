/*
 * Stores and reads subscription rows, each a pair of product id and product variant id, in a Room
 * database, and records each operation as a Sentry child span when a parent span is active. The
 * write methods run blocking on the calling thread inside a transaction on the shared __db. The
 * read methods return Flows that re-run their query whenever the subscription table changes. The
 * constructor builds one insertion adapter and two shared delete statements, which the write
 * methods acquire and release around each call. Each read binds a pooled query up front and
 * releases it only when its callable is finalized.
 */
package app.norsanor.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.norsanor.room.entity.SubscriptionEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDao_Impl implements SubscriptionDao {
  // Single database handle used by the adapter, both shared statements and both queries, so every
  // transaction and invalidation goes through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriptionEntity> __insertionAdapterOfSubscriptionEntity;

  // Compiled once and reused; each acquire must be matched by a release in a finally block, or
  // later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByVariantIdStatement;

  public SubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionEntity = new EntityInsertionAdapter<SubscriptionEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key or uniqueness conflict the conflicting row is replaced instead of the insert
        // raising an error.
        return "INSERT OR REPLACE INTO `subscription` (`productId`,`productVariantId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionEntity value) {
        // Placeholders are 1-based: productId is parameter 1 and productVariantId is parameter 2,
        // and a null field is bound as SQL NULL rather than passed to bindString.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        if (value.getProductVariantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductVariantId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscription";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByVariantIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound per call by deleteByProductVariantId.
        final String _query = "DELETE FROM subscription WHERE productVariantId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSubscription(final SubscriptionEntity subscriptionEntity) {
    // A child span exists only while a Sentry span is active; otherwise _span stays null and every
    // tracing step below is skipped.
    ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.SubscriptionDao");
    } else {
      _span = null;
    }
    // Room throws here if the caller is inside a coroutine transaction, because this blocking call
    // would otherwise run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriptionEntity.insert(subscriptionEntity);
      // Marked successful only after the insert returns; if the insert throws, this is skipped and
      // endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _exception) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_exception);
      }
      // The same exception is rethrown after it is recorded on the span; the finally block still
      // ends the transaction and finishes the span.
      throw _exception;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  @Override
  public void deleteAllSubscription() {
    ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.SubscriptionDao");
    } else {
      _span = null;
    }
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in the finally block, so the compiled
    // statement is returned for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _exception) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_exception);
      }
      throw _exception;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
      __preparedStmtOfDeleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByProductVariantId(final String id) {
    ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span;
    if (_parentSpan != null) {
      _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.SubscriptionDao");
    } else {
      _span = null;
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVariantIdStatement.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and in SQL "productVariantId = NULL" never matches, so a null id
    // deletes no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _exception) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(_exception);
      }
      throw _exception;
    } finally {
      __db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
      __preparedStmtOfDeleteByVariantIdStatement.release(_stmt);
    }
  }

  @Override
  public Flow<List<SubscriptionEntity>> getAllSubscription() {
    final String _sql = "SELECT * FROM subscription";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Not run in a transaction and watching only the subscription table: the callable runs once
    // when the Flow is collected and again after each change to that table, emitting a fresh list
    // each time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription"}, new Callable<List<SubscriptionEntity>>() {
      @Override
      public List<SubscriptionEntity> call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.SubscriptionDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "productVariantId");
          // The list is sized to the row count, so an empty table yields an empty list rather than
          // null.
          final List<SubscriptionEntity> _result = new ArrayList<SubscriptionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriptionEntity _item;
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpProductVariantId;
            if (_cursor.isNull(_cursorIndexOfProductVariantId)) {
              _tmpProductVariantId = null;
            } else {
              _tmpProductVariantId = _cursor.getString(_cursorIndexOfProductVariantId);
            }
            // Columns are looked up by name, so each entity gets productId first and
            // productVariantId second regardless of the table's column order.
            _item = new SubscriptionEntity(_tmpProductId,_tmpProductVariantId);
            _result.add(_item);
          }
          // Only a successful read marks the span as OK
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
        // The pooled query stays bound for as long as the Flow may re-run and goes back to the
        // pool only when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<SubscriptionEntity> getProduct(final String id) {
    // LIMIT 1 with no ORDER BY: if several rows share the variant id, the query does not decide
    // which one is returned.
    final String _sql = "SELECT * FROM subscription WHERE productVariantId = ? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      // A null id binds NULL, which matches no row, so the Flow then emits null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"subscription"}, new Callable<SubscriptionEntity>() {
      @Override
      public SubscriptionEntity call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.SubscriptionDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "productVariantId");
          final SubscriptionEntity _result;
          // With no matching row, _result is null, so the Flow emits null, including after the
          // matching row is deleted.
          if(_cursor.moveToFirst()) {
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpProductVariantId;
            if (_cursor.isNull(_cursorIndexOfProductVariantId)) {
              _tmpProductVariantId = null;
            } else {
              _tmpProductVariantId = _cursor.getString(_cursorIndexOfProductVariantId);
            }
            _result = new SubscriptionEntity(_tmpProductId,_tmpProductVariantId);
          } else {
            _result = null;
          }
          // Only a successful read marks the span as OK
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

  // An empty list: none of these queries need a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
